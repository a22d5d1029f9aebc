/*
 * Constraint controller for work whose constraints set requiresCondition. The tracker's Boolean
 * state blocks that work whenever the state is false.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkMeteredConstraint extends ConstraintController {
    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        return workSpec.constraints.requiresCondition;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        // A false tracked value means the condition is not met, so the work counts as constrained.
        return !((Boolean) obj).booleanValue();
    }

    public NetworkMeteredConstraint(ConstraintTracker tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
    }
}
