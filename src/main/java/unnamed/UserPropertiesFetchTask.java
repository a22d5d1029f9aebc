/*
 * Runs one user-property lookup through the remote API held by a MeasurementService and hands a
 * Bundle to the callback whether the service is missing, the call succeeds, or the call throws
 * RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Task to fetch user properties.
 */
public final class UserPropertiesFetchTask implements Runnable {

    public final String packageName;
    public final String propertyName;
    public final AdConfigParcel request;
    public final boolean includeInternal;
    public final PropertyCallback listener;
    public final MeasurementService service;

    public UserPropertiesFetchTask(MeasurementService service, String packageName, String propertyName, AdConfigParcel request, boolean includeInternal,
                                   PropertyCallback iStatsCallback) {
        this.packageName = packageName;
        this.propertyName = propertyName;
        this.request = request;
        this.includeInternal = includeInternal;
        this.listener = iStatsCallback;
        this.service = service;
    }

    @Override
    public final void run() {
        // Starts empty so the finally block has something to send when the service is not
        // connected or the remote call fails.
        Bundle bundle = new Bundle();
        try {
            MeasurementService measurementService = service;
            RemoteMeasurementApi serviceApi = measurementService.remoteApi;
            if (serviceApi == null) {
                measurementService.getLogger().error.log("Failed to get user properties; not connected to service", packageName, propertyName);
            } else {
                NullChecks.checkNotNull(request);
                bundle = MeasurementUtils.toBundle(serviceApi.getUserProperties(packageName, propertyName, includeInternal, request));
                // Recorded only after the remote result has been converted, so failed or skipped
                // calls are not counted.
                service.recordServiceCall();
            }
        } catch (RemoteException e) {
            service.getLogger().error.log("Failed to get user properties; remote exception", packageName, e);
        } finally {
            // Runs on every path out of the try, so the listener gets the fetched bundle on
            // success and the empty one otherwise.
            service.utils().sendBundle(listener, bundle);
        }
    }
}
