/*
 * Runs after a resolve failure for the current episode. If another player source remains, it moves
 * to that source. Otherwise it stops trying: it loads ads and recommendations, launches
 * LoadFailureJob and shows the network-error message.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

@DebugMetadata(c = "", f = "MovieDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class PlaySourceFallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ MovieDetailFragment this$0;

    public PlaySourceFallback(MovieDetailFragment movieDetailFragment, Continuation<? super PlaySourceFallback> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = movieDetailFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SourceListAdapter adapter = this.this$0.playerSourceAdapter;
        if (adapter != null) {
            // A next source exists while currentPosition + 1 is a valid index. With 3 sources,
            // position 1 moves on to 2, but position 2 gives 3 < 3, which is false, and takes the
            // failure path.
            if (adapter.currentPosition + 1 < adapter.sources.size()) {
                MovieDetailFragment.playNextSource(this.this$0);
            } else {
                MovieDetailFragment.loadAds(this.this$0);
                MovieDetailFragment.loadRecommend(this.this$0);
                MovieDetailFragment fragment = this.this$0;
                // LoadFailureJob runs as its own coroutine in the lifecycle scope, so this body
                // finishes without waiting for it.
                BuildersKt.launch(AppUtils2.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadFailureJob(fragment, (Continuation<? super LoadFailureJob>) null));
                AnalyticsHub.showMessage(anime.free.hd.R.string.net_error);
            }
            return Unit.INSTANCE;
        }
        // A null playerSourceAdapter ends here with an uninitialized-property exception, before
        // any fallback step runs.
        Intrinsics.throwUninitializedPropertyAccessException("mPlayerSourceAdapter");
        throw null;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PlaySourceFallback(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create ignores the scope argument, and the body never suspends, so invoke runs it to the
        // end and returns Unit.
        PlaySourceFallback fallback = (PlaySourceFallback) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        fallback.invokeSuspend(unit);
        return unit;
    }
}
