/*
 * Switches the detail screen to episode playIndex and starts resolving its media. It records the
 * index as pendingUrl, updates the series selection and tears down and refreshes playback and
 * loading UI. It then builds a flow from source.resolve through an error handler, a completion
 * step and a per-item step. ResolveErrorHandler and SourceResolver compare against pendingUrl, so
 * results from an earlier switch are dropped once a newer one has started.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import ggg.dd.databinding.FragmentMovieDetailBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "", f = "MovieDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class MovieDetailFragmentLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ Media $media;
    public final /* synthetic */ int $playIndex;
    public final /* synthetic */ boolean $replay;
    public final /* synthetic */ boolean $startPlay;
    public final /* synthetic */ MovieDetailFragment this$0;

    public MovieDetailFragmentLoader(MovieDetailFragment movieDetailFragment, int i, boolean z, Media media, boolean z2, Continuation<? super MovieDetailFragmentLoader> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = movieDetailFragment;
        this.$playIndex = i;
        this.$replay = z;
        this.$media = media;
        this.$startPlay = z2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Must be set before the flow starts. Switching to 4 and then 5 leaves "5", so late
        // results for episode 4 fail the comparison later on.
        this.this$0.pendingUrl = String.valueOf(this.$playIndex);
        MovieDetailFragment movieDetailFragment = this.this$0;
        int i = movieDetailFragment.playIndex = this.$playIndex;
        SeriesAdapter seriesAdapter = movieDetailFragment.seriesAdapter;
        // A null adapter, context or source ends the switch with an uninitialized-property
        // exception after the steps above it have already run. For example, the player is already
        // released when only the context is missing.
        if (seriesAdapter != null) {
            // The episode selected before this switch, for the check below.
            int previousPosition = seriesAdapter.selectedPosition;
            seriesAdapter.selectPosition(i);
            this.this$0.releasePlayer();
            MovieDetailFragment.refreshSource(this.this$0);
            MovieDetailFragment fragment = this.this$0;
            BuildersKt.launch(AppUtils2.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SwitchPlayJob(fragment, (Continuation<? super SwitchPlayJob>) null));
            MovieDetailFragment.hideLoadingView(this.this$0);
            TextView textView = ((FragmentMovieDetailBinding) this.this$0.getBinding()).playTips;
            Context context = FrameworkData.context;
            if (context != null) {
                textView.setText(context.getString(anime.free.hd.R.string.media_loading));
                MovieDetailFragment currentFragment = this.this$0;
                SeriesAdapter currentSeriesAdapter = currentFragment.seriesAdapter;
                if (currentSeriesAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSeriesAdapter");
                    throw null;
                }
                // Player sources are reset when the episode changed or a replay was asked for.
                // With previous 2 and playIndex 2 and no replay they are kept. The play URL is
                // also cleared for a non-series video or one with no progress.
                if (this.$playIndex != previousPosition || this.$replay) {
                    if (!MovieDetailFragment.isSeriesVideo(currentFragment) || MovieDetailFragment.hasNoProgress(this.this$0)) {
                        this.this$0.clearCurrentPlayUrl();
                    }
                    this.this$0.resetPlayerSources();
                }
                DataSource3 source = this.this$0.source;
                if (source != null) {
                    Flow<Media> flowX = source.resolve(this.$media, new MediaOption("", 0, MediaOption.MEDIA_FETCH_LIST));
                    ResolveErrorHandler errorHandler = new ResolveErrorHandler(this.$playIndex, this.this$0, (Continuation<? super ResolveErrorHandler>) null);
                    // catch sits closest to source.resolve, so resolve errors go to
                    // ResolveErrorHandler instead of being rethrown. onCompletion then runs
                    // PlaybackSetup when the stream ends, and onEach passes every Media that gets
                    // through to MediaItemResolver.
                    CatchFlow catchFlow = new CatchFlow(flowX, errorHandler);
                    PlaybackSetup playbackSetup = new PlaybackSetup(this.this$0, this.$startPlay, (Continuation<? super PlaybackSetup>) null);
                    Flow onEachFlow = FlowKt.onCompletion(catchFlow, playbackSetup);
                    MediaItemResolver mediaItemResolver = new MediaItemResolver(this.this$0, this.$playIndex, (Continuation<? super MediaItemResolver>) null);
                    Flow collector = FlowKt.onEach(onEachFlow, mediaItemResolver);
                    // flowOn moves every operator above it onto the IO dispatcher. The collecting
                    // job runs in the fragment's lifecycle scope and is kept in timerJob.
                    this.this$0.timerJob = FlowUtils.launchCollect(FlowUtils.flowOnContext(collector, Dispatchers.getIO()), AppUtils2.getLifecycleScope(this.this$0));
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("source");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mSeriesAdapter");
        throw null;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MovieDetailFragmentLoader(this.this$0, this.$playIndex, this.$replay, this.$media, this.$startPlay, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is unused. A fresh loader copies the captured values, and its body
        // runs straight through without suspending.
        MovieDetailFragmentLoader loader = (MovieDetailFragmentLoader) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }
}
