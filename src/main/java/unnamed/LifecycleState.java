/*
 * Three shared constants used like an enum. Since equals is not overridden, compare them by
 * reference; toString gives the label. The public constructor can make more instances, and these
 * never equal the constants.
 */
package unnamed;

public final class LifecycleState {

    public static final LifecycleState ENABLED = new LifecycleState("ENABLED");
    public static final LifecycleState DISABLED = new LifecycleState("DISABLED");
    public static final LifecycleState DESTROYED = new LifecycleState("DESTROYED");

    public final String label;

    public LifecycleState(String stateLabel) {
        label = stateLabel;
    }

    @Override
    public final String toString() {
        return label;
    }
}
