package unnamed;

import java.util.List;

import timber.log.Timber;

/**
 * Receives the top-list results. Each callback that touches the UI launches its work in the
 * fragment's nc2.G scope.
 */
public final class DoubanTopObserver implements pd3 {
    public final DoubanTopFragment fragment;

    public DoubanTopObserver(DoubanTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(ep0 d) {
        zj0.f(d, "d");
        Timber.Forest forest = Timber.Forest;
        d.toString();
        forest.getClass();
    }

    @Override
    public final void c(Object t) {
        // The emitted value must be a List, or the cast throws ClassCastException.
        List list = (List) t;
        zj0.f(list, "t");
        Timber.Forest forest = Timber.Forest;
        list.size();
        forest.getClass();
        // The received page is handed to LoadPageLambda.
        iw.v(nc2.G(this.fragment), null, new LoadPageLambda(this.fragment, list, null), 3);
    }

    @Override
    public final void onError(Throwable e) {
        zj0.f(e, "e");
        Timber.Forest forest = Timber.Forest;
        e.toString();
        forest.getClass();
        iw.v(nc2.G(this.fragment), null, new OnErrorContinuation(this.fragment, null), 3);
    }

    @Override
    public final void onComplete() {
        Timber.Forest forest = Timber.Forest;
        forest.getClass();
        // Stopping the spinner happens here and in onError.
        iw.v(nc2.G(this.fragment), null, new OnCompleteContinuation(this.fragment, null), 3);
    }
}
