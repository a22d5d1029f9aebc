/*
 * Chooses the scope's dispatcher by constructor overload: default with no argument, IO for a
 * ScopeConfig, main for a DensityUtil. The argument itself is ignored.
 */
package unnamed;

public final class ScopedDispatcher extends AbstractScope implements ProtoMessageMarker {

    public ScopedDispatcher() {
        super(DefaultDispatchers.get());
    }

    public ScopedDispatcher(ScopeConfig scopeConfig) {
        super(IoDispatchers.get());
    }

    public ScopedDispatcher(DensityUtil densityUtil) {
        super(MainDispatchers.get());
    }
}
