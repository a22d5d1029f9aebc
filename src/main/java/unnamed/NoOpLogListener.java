/*
 * A LogListener whose methods have no visible effect: onStart, onStop and onMessage only fetch the
 * class of Timber.Forest, and onReady is empty. It can be passed wherever a LogListener is
 * required.
 */
package unnamed;

import timber.log.Timber;

public final class NoOpLogListener implements LogListener {
    public NoOpLogListener() {
    }

    @Override
    public final void onStop() {
        final Timber.Forest forest = Timber.Forest;
        forest.getClass();
    }

    @Override
    public final void onStart() {
        final Timber.Forest forest = Timber.Forest;
        forest.getClass();
    }

    @Override
    public final void onMessage(String str) {
        final Timber.Forest forest = Timber.Forest;
        forest.getClass();
    }

    @Override
    public final void onReady() {
    }
}
