/*
 * Completion step of the resolve flow. It selects the player source at the adapter's current
 * position, passing startPlay, and loads recommendations. The first time only, it also starts
 * UpdateServerVideoData on the IO dispatcher.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

@DebugMetadata(c = "", f = "MovieDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class PlaybackSetup extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final /* synthetic */ MovieDetailFragment this$0;
    public final /* synthetic */ boolean $startPlay;

    public PlaybackSetup(MovieDetailFragment movieDetailFragment, boolean z, Continuation<? super PlaybackSetup> continuation) {
        super(3, (Continuation) continuation);
        this.this$0 = movieDetailFragment;
        this.$startPlay = z;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MovieDetailFragment movieDetailFragment = this.this$0;
        SourceListAdapter adapter = movieDetailFragment.playerSourceAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerSourceAdapter");
            throw null;
        }
        // Uses the adapter's position at the moment the stream ends, not a position captured when
        // the flow was built.
        MovieDetailFragment.selectSource(movieDetailFragment, adapter.currentPosition, this.$startPlay);
        MovieDetailFragment.loadRecommend(this.this$0);
        MovieDetailFragment movieDetailFragment2 = this.this$0;
        // isDetailLoaded only goes from false to true here, so later episode switches on the same
        // fragment skip the server update.
        if (!movieDetailFragment2.isDetailLoaded) {
            movieDetailFragment2.isDetailLoaded = true;
            BuildersKt.launch(AppUtils2.getLifecycleScope(movieDetailFragment2), Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateServerVideoData(movieDetailFragment2, (Continuation<? super UpdateServerVideoData>) null));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The collector and cause arguments are discarded, so setup runs the same way whether the
        // flow ended normally or with a failure.
        PlaybackSetup setup = new PlaybackSetup(this.this$0, this.$startPlay, (Continuation) obj3);
        Unit unit = Unit.INSTANCE;
        setup.invokeSuspend(unit);
        return unit;
    }
}
