/*
 * Holds a target, a code and two long values so that a later run, on whichever thread executes it,
 * passes them unchanged to the target's listener.
 */
package unnamed;

/**
 * Forwards a code and two values to the target's listener.
 */
public final class DeferredNotifyTask implements Runnable {
    public final EventDispatcherHost.Dispatcher.ListenerList.Target target;
    public final int code;
    public final long startTime;
    public final long endTime;

    public DeferredNotifyTask(EventDispatcherHost.Dispatcher.ListenerList.Target target, int code, long startTime, long endTime) {
        this.target = target;
        this.code = code;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        // The listener is read from the target at run time, not when the task is built.
        target.listener.notifyEvent(code, startTime, endTime);
    }
}
