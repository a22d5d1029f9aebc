/*
 * Runnable that reports a position to the callback of an IndexDispatcher.Listener. The listener
 * field must hold such a listener for the cast to succeed, and a null callback makes run do
 * nothing.
 */
package unnamed;

import kotlin.ResultKt;

public final class IndexNotifier implements Runnable {
    public final ResultKt listener;
    public final int position;

    public IndexNotifier(ResultKt callback, int position) {
        this.listener = callback;
        this.position = position;
    }

    @Override
    public final void run() {
        IndexEvents.IndexCallback indexCallback = ((IndexDispatcher.Listener) this.listener).callback;
        if (indexCallback != null) {
            indexCallback.onIndexChanged(this.position);
        }
    }
}
