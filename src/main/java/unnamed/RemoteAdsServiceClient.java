/*
 * Connects to a remote ads service and asks it for signals for adRequest, with the answer going to
 * a SignalResponseCallback bound to this task. adRequest is sent as it stands when the connection
 * arrives. A failed call or a suspended connection completes resultFuture with an exception.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;

public final class RemoteAdsServiceClient extends RemoteServiceTask {
	public AdRequestParcel adRequest;

	public RemoteAdsServiceClient(Context context, ScheduledExecutorService executor) {
		this.context = context;
		this.looper = AdsServices.INSTANCE.looperProvider.getLooper();
		this.executor = executor;
	}

	@Override
	public final synchronized void onConnected() {
		// Synchronized together with the connected flag, so the request is sent once even if
		// onConnected is called again.
		if (!this.connected) {
			this.connected = true;

			try {
				RemoteAdsService service = (RemoteAdsService) this.client.getService();
				service.requestSignals(this.adRequest, new SignalResponseCallback(this));
			} catch (RemoteException e) {
				// A RemoteException becomes RemoteAdException(1); any other throwable is reported
				// and passed to the future unchanged.
				this.resultFuture.setException(new RemoteAdException(1));
			} catch (Throwable t) {
				AdsServices.INSTANCE.errorReporter.report(t, "RemoteAdsServiceSignalClientTask.onConnected");
				this.resultFuture.setException(t);
			}
		}
	}

	@Override
	public final void onConnectionSuspended(int cause) {
		// Locale.US keeps the number in the message formatted the same on every device.
		String message = String.format(Locale.US, "Remote ad service connection suspended, cause: %d.", cause);
		AdLogger.log(message);
		this.resultFuture.setException(new RemoteAdException(message));
	}
}
