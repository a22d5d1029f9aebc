/*
 * Suspend lambda that records that playback of movieUrl started on a MoviePlayFragment. It sets
 * the fragment's current title, adds the URL to successUrls, and resets urlPositions to a single
 * entry holding the current time in milliseconds. When the player is already on that URL, it also
 * logs the selected entry of the source adapter. invoke runs a fresh copy from create at once,
 * with Unit as its input.
 */
package unnamed;

import ggg.dd.databinding.FragmentMoviePlayBinding;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
        c = "af.fragment.MoviePlayFragment$logStartPlaying$1", f = "MoviePlayFragment.kt", l = {},
        m = "invokeSuspend"
)
public final class LogStartPlayingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Runs straight through with no suspension point and always ends by returning Unit.INSTANCE.
    @Override
    public final Object invokeSuspend(final Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the result passed in is a failure.
        ResultKt.throwOnFailure(o);
        // Throws NullPointerException when the player has no factory, before any fragment state is
        // changed.
        Objects.requireNonNull(((FragmentMoviePlayBinding) fragment.getBinding()).detailPlayer.getCurrentPlayerFactory());
        ((FragmentMoviePlayBinding) fragment.getBinding()).detailPlayer.getSpeed();
        MoviePlayFragment playFragment = fragment;
        String current = movieUrl;
        playFragment.currentTitle = current;
        playFragment.successUrls.add(current);
        // Clearing first means the map ends with exactly one entry, for movieUrl.
        fragment.urlPositions.clear();
        ThreadLocal threadLocal = TimeUtils.threadLocal;
        fragment.urlPositions.put(movieUrl, new Long(System.currentTimeMillis()));
        // areEqual is null-safe, so a null current URL simply skips the logging.
        if (Intrinsics.areEqual(
                ((FragmentMoviePlayBinding) fragment.getBinding()).detailPlayer.getCurrentUrl(),
                movieUrl
        )) {
            // An unset adapter leads to Intrinsics.throwUninitializedPropertyAccessException and then a NullPointerException from throw null.
            if (fragment.playerSourceAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPlayerSourceAdapter");
                throw null;
            }
            // Any Exception from the list lookup or SourceLogger is caught, so a failed lookup or
            // log call never ends the coroutine with an error.
            try {
                SourceListAdapter adapter = fragment.playerSourceAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPlayerSourceAdapter");
                    throw null;
                }
                SourceLogger.logSource(adapter.items.get(adapter.selectedPosition));
            } catch (Exception e) {
                // 忽略异常
            }
        }
        return Unit.INSTANCE;
    }


    /**
     * 将CoroutineScope提供给这个lambda
     */
    @Override
    public final Object invoke(
            final Object scope, final Object continuation
    ) {
        // Each call gets its own instance from create, and the return value is Unit whatever
        // invokeSuspend returns.
        LogStartPlayingCoroutine coroutine = (LogStartPlayingCoroutine) (Object) create(
                scope, (Continuation) continuation
        );
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public LogStartPlayingCoroutine(MoviePlayFragment fragment, String movieUrl, Continuation continuation) {
        // Arity 2 matches the two arguments of Function2.
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.movieUrl = movieUrl;
    }

    @Override
    public final Continuation<Unit> create(final Object obj, final Continuation<?> continuation) {
        // The scope argument is ignored; only fragment and movieUrl carry over to the copy.
        return (Continuation) new LogStartPlayingCoroutine(fragment, movieUrl, (Continuation) continuation);
    }

    public final MoviePlayFragment fragment;
    public final String movieUrl;
}
