/*
 * A ServiceTask bound to its MeasurementClient. When run, it asks the client's service to create
 * an event id and deliver it to the callback. On failure it gives the same callback null, so the
 * caller still gets a result.
 */
package unnamed;

import java.util.Objects;

public final class EventIdTask extends MeasurementClient.ServiceTask {

    public final BundleReceiver callback;
    public final MeasurementClient owner;

    public EventIdTask(MeasurementClient owner, BundleReceiver callback) {
        owner.super(true);
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final void execute() {
        MeasurementService service = this.owner.service;
        // The owner's service must be set by the time execute runs; if not, this throws
        // NullPointerException with "null reference".
        Objects.requireNonNull(service, "null reference");
        service.generateEventId(this.callback);
    }

    @Override
    public final void onFailure() {
        this.callback.onResult(null);
    }
}
