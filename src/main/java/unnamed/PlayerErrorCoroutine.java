/*
 * Handles a playback failure for a url on a movie detail fragment by showing a network error tip
 * and choosing one recovery step. If the current Ijk or Exo factory matches the fragment's
 * playerType, it switches player factory. Otherwise, a url found in successUrls is replayed when
 * more than 30 seconds have passed since its sourceTimes stamp. Failing that, it is replayed once
 * and recorded in retryUrls, and a url already in retryUrls gives way to the next source. The
 * fragment's successUrls, sourceTimes and retryUrls are read and changed here, so they are shared
 * with the fragment's own playback code.
 */
package unnamed;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import android.content.Context;
import android.widget.TextView;

import ggg.dd.databinding.FragmentMovieDetailBinding;

import java.util.ArrayList;
import java.util.HashMap;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

@DebugMetadata(c = "af.fragment.MovieDetailFragment$playerError$1", f = "MovieDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class PlayerErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MovieDetailFragment fragment;
    public final String url;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        TextView textView = ((FragmentMovieDetailBinding) this.fragment.getBinding()).playTips;
        Context context = FrameworkData.context;
        // When FrameworkData.context is null, no tip is shown and the code falls to the exception
        // at the bottom.
        if (context != null) {
            textView.setText(context.getString(anime.free.hd.R.string.net_error));
            // the current player type failed on a usable url: try the other player first
            if (((((FragmentMovieDetailBinding) this.fragment.getBinding()).detailPlayer.getCurrentPlayerFactory() instanceof IjkPlayerFactory) && fragment.playerType == 0 || (((FragmentMovieDetailBinding) this.fragment.getBinding()).detailPlayer.getCurrentPlayerFactory() instanceof ExoMediaPlayerFactory) && fragment.playerType == 1) && url != null && !StringUtils.isBlank(url)) {
                // Returns at once, so none of the url retry bookkeeping below runs for this
                // failure.
                fragment.switchPlayerFactory(false);
                return Unit.INSTANCE;
            }
            // Only urls that have played successfully before are retried; all others fall through
            // to the next source.
            if (url != null && !StringUtils.isBlank(url) && fragment.successUrls.contains(url)) {
                if (fragment.sourceTimes.containsKey(url)) {
                    ThreadLocal threadLocal = TimeUtils.INSTANCE.getThreadLocal();
                    long currentTimeMillis = System.currentTimeMillis();
                    Long l = (Long) fragment.sourceTimes.get(url);
                    Intrinsics.checkNotNull(l);
                    // Example: a url stamped at 100000 ms that fails at 131000 ms is 31000 ms old,
                    // above 30000, so it is restamped and replayed. If it fails at 120000 ms, it
                    // goes on to the retryUrls check instead.
                    if (currentTimeMillis - l.longValue() > 30000) {
                        Timber.Forest forest = Timber.Forest;
                        System.currentTimeMillis();
                        Long l2 = (Long) fragment.sourceTimes.get(url);
                        Intrinsics.checkNotNull(l2);
                        l2.longValue();
                        forest.getClass();
                        HashMap<String, Long> hashMap = fragment.sourceTimes;
                        Intrinsics.checkNotNullExpressionValue(url, "url");
                        // Restamping before the replay restarts the 30-second window, so a failure
                        // shortly afterwards does not take this branch again.
                        hashMap.put(url, new Long(System.currentTimeMillis()));
                        MovieDetailFragment movieDetailFragment = fragment;
                        Intrinsics.checkNotNullExpressionValue(url, "url");
                        MovieDetailFragment.playUrl(movieDetailFragment, url);
                        return Unit.INSTANCE;
                    }
                }
                // A url already retried once is given up: NextSourceCoroutine is launched on the
                // fragment's lifecycle scope and playNextSource is also called directly.
                if (fragment.retryUrls.contains(url)) {
                    BuildersKt.launch(AppUtils2.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NextSourceCoroutine(fragment, null));
                    MovieDetailFragment.playNextSource(fragment);
                    return Unit.INSTANCE;
                }
                // On the first failure inside the window, replay the url and record it in
                // retryUrls, so that a repeat failure moves to the next source.
                MovieDetailFragment movieDetailFragment2 = fragment;
                Intrinsics.checkNotNullExpressionValue(url, "url");
                MovieDetailFragment.playUrl(movieDetailFragment2, url);
                ArrayList arrayList = fragment.retryUrls;
                Intrinsics.checkNotNullExpressionValue(url, "url");
                arrayList.add(url);
                return Unit.INSTANCE;
            }
            // Reached for null or blank urls and for urls never recorded in successUrls.
            BuildersKt.launch(AppUtils2.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NextSourceCoroutine(fragment, null));
            MovieDetailFragment.playNextSource(fragment);
            return Unit.INSTANCE;
        }
        // Reached only when FrameworkData.context is null; this call always throws, so the throw
        // after it never runs.
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    // Captures the fragment and url; the arity of 2 matches the scope and continuation that invoke
    // receives.
    public PlayerErrorCoroutine(MovieDetailFragment movieDetailFragment, String str, Continuation<? super PlayerErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = movieDetailFragment;
        this.url = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each run gets a fresh instance holding the same fragment and url, bound to the given
        // continuation.
        return (Continuation<Unit>) (Continuation) new PlayerErrorCoroutine(this.fragment, this.url, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body once, synchronously; invokeSuspend never suspends, so Unit is returned
        // directly.
        PlayerErrorCoroutine coroutine = (PlayerErrorCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
