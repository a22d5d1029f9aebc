/*
 * Holds a scheduler and two reusable touch events. It wraps an already completed null future in a
 * timeout taken from TimeoutFlags.delayMillis, in milliseconds, on that scheduler.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DelayedTouchScheduler {

    public final ScheduledExecutorService scheduler;

    /**
     * Both events are obtained once, at construction, at position 0,0 with event time 0.
     */
    public MotionEvent upEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0);
    public MotionEvent downEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);

    public DelayedTouchScheduler(ScheduledExecutorService scheduler) {
        this.scheduler = scheduler;
    }

    public final FutureResult scheduleTimeout() {
        return (FluentFutureResult) FutureHelpers.withTimeout(FluentFutureResult.from(FutureHelpers.immediateFuture(null)), (Long) TimeoutFlags.delayMillis.value(), TimeUnit.MILLISECONDS, scheduler);
    }
}
