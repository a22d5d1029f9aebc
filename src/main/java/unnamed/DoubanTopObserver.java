/*
 * Turns the callbacks of the top-list request into coroutines on the fragment: onNext passes the
 * received list to LoadPageLambda, onError launches OnErrorContinuation and onComplete launches
 * OnCompleteContinuation. The fragment is its only state, and onSubscribe keeps no reference to
 * the disposable.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.List;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Receives the top-list results. Each callback that touches the UI launches its work in the
 * fragment's lifecycleScope.
 */
public final class DoubanTopObserver implements Observer {
    public final DoubanTopFragment fragment;

    public DoubanTopObserver(DoubanTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        Intrinsics.checkNotNullParameter(d, "d");
        Timber.Forest forest = Timber.Forest;
        d.toString();
        forest.getClass();
    }

    @Override
    public final void onNext(Object t) {
        // The cast comes before the null check, so a value that is not a List fails with
        // ClassCastException.
        List list = (List) t;
        Intrinsics.checkNotNullParameter(list, "t");
        Timber.Forest forest = Timber.Forest;
        list.size();
        forest.getClass();
        // lifecycleScope dispatches on the main thread, so a callback arriving on a worker thread
        // still updates views from the main thread.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadPageLambda(this.fragment, list, null));
    }

    @Override
    public final void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        Timber.Forest forest = Timber.Forest;
        e.toString();
        forest.getClass();
        // Under the Observer contract onError and onComplete exclude each other, so a failed
        // request ends here and OnCompleteContinuation does not also run.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnErrorContinuation(this.fragment, null));
    }

    @Override
    public final void onComplete() {
        Timber.Forest forest = Timber.Forest;
        forest.getClass();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnCompleteContinuation(this.fragment, null));
    }
}
