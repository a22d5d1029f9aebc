package unnamed;

/**
 * Base for sessions whose result type is a SessionResult subtype. It declares only the completion
 * listener.
 */
public abstract class ActionSession<R extends SessionResult> {
    /**
     * Listener for completion notification.
     */
    public interface CompletionListener {
        void onComplete();
    }
}
