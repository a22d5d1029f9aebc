/*
 * Turns trigger and state-change events into at most one callback fire and at most one COMPLETED
 * delivery to the sink. Two AtomicBooleans act as one-shot latches. In mode 1 the callback waits
 * for a done state, and in every other mode onTriggered fires it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LifecycleStateTracker implements TriggerListener, StateChangeListener {
    public final TriggerCallback callback;
    public final ResultSink sink;
    public final TrackerConfig config;
    public final AtomicBoolean firstTriggered = new AtomicBoolean();
    public final AtomicBoolean completedTriggered = new AtomicBoolean();

    public LifecycleStateTracker(TrackerConfig config, TriggerCallback callback, ResultSink sink) {
        this.config = config;
        this.callback = callback;
        this.sink = sink;
    }

    @Override
    public final synchronized void onTriggered() {
        if (config.mode != 1) {
            if (firstTriggered.compareAndSet(false, true)) {
                callback.fire();
            }
            return;
        }
    }

    @Override
    public final void onStateChanged(StateChange state) {
        if (config.mode == 1 && state.done && firstTriggered.compareAndSet(false, true)) {
            callback.fire();
        }
        if (!state.done || !completedTriggered.compareAndSet(false, true)) {
            return;
        }
        // Delivery runs under the sink's monitor, so it cannot interleave with other code that
        // locks the same object.
        ResultTarget sink = this.sink;
        synchronized (sink) {
            sink.deliver(CoroutineLauncher.COMPLETED);
        }
    }
}
