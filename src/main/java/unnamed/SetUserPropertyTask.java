/*
 * Captures the arguments of one setUserProperty call and replays them on the owner's service when
 * run, reading the service only at that point.
 */
package unnamed;

import java.util.Objects;

/**
 * Task that passes a user property to the client's service.
 */
public final class SetUserPropertyTask extends AnalyticsClient.Task {
    public final String name;
    public final String origin;
    public final Object value;
    public final boolean isAuthenticated;
    public final AnalyticsClient owner;

    public SetUserPropertyTask(AnalyticsClient owner, String name, String origin, Object value,
                        boolean isAuthenticated) {
        owner.super(true);
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.isAuthenticated = isAuthenticated;
        this.owner = owner;
    }

    @Override
    public final void run() {
        AnalyticsService service = this.owner.service;
        // If the owner has no service when the task runs, this throws NullPointerException with
        // the message "null reference" and nothing is sent. Otherwise the value goes out wrapped
        // in a ListenerProxy, with the inherited timestamp.
        Objects.requireNonNull(service, "null reference");
        service.setUserProperty(this.name, this.origin, new ListenerProxy<>(this.value),
                this.isAuthenticated, timestamp);
    }
}
