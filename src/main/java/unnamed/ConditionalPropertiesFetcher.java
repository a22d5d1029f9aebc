/*
 * Runs one request to the connected measurement service for the conditional user properties
 * matching origin and propertyName, converts the answer to bundles and hands them to the callback.
 * A missing connection or a RemoteException is logged with origin and propertyName. Because the
 * send sits in finally, the callback receives a list on every path, including the early returns.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

public final class ConditionalPropertiesFetcher implements Runnable {

    public final String origin;
    public final String propertyName;
    public final AdConfigParcel request;
    public final PropertyCallback callback;
    public final MeasurementService measurementService;

    public ConditionalPropertiesFetcher(MeasurementService service, String origin, String propertyName, AdConfigParcel request, PropertyCallback callback) {
        this.origin = origin;
        this.propertyName = propertyName;
        this.request = request;
        this.callback = callback;
        this.measurementService = service;
    }

    @Override
    public final void run() {
        // Starts empty so the finally block has a list to send when the call never happens or
        // fails.
        ArrayList<Bundle> arrayList = new ArrayList<>();
        try {
            MeasurementService measurementService = this.measurementService;
            RemoteMeasurementService remote = measurementService.remoteService;
            if (remote == null) {
                measurementService.getLogger().error.report("Failed to get conditional properties; not connected to service", this.origin, this.propertyName);
                return;
            }

            // The request must be non-null before the remote call is made.
            Checks.notNull(this.request);
            arrayList = BundleUtils.toBundles(remote.getConditionalUserProperties(this.origin, this.propertyName, this.request));
            // Runs only after a successful remote call.
            this.measurementService.afterServiceCall();
        } catch (RemoteException remoteException) {
            // When the remote call throws, arrayList is never reassigned, so the callback gets the
            // empty list.
            this.measurementService.getLogger().error.reportWithCause("Failed to get conditional properties; remote exception", this.origin, this.propertyName, remoteException);
            return;
        } finally {
            // The callback always gets a result, empty on failure.
            this.measurementService.getUtils().sendBundles(this.callback, arrayList);
        }
    }
}
