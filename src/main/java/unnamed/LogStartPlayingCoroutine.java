package unnamed;

import ggg.dd.databinding.FragmentMoviePlayBinding;

import java.util.Objects;

@lg0(
        c = "af.fragment.MoviePlayFragment$logStartPlaying$1", f = "MoviePlayFragment.kt", l = {},
        m = "invokeSuspend"
)
public final class LogStartPlayingCoroutine extends ArityLambda implements pg1 {

    // Runs straight through with no suspension point and always ends by returning we5.a.
    @Override
    public final Object invokeSuspend(final Object o) {
        xa0 suspended = xa0.COROUTINE_SUSPENDED;
        gy6.M(o);
        // Throws if the player has no factory, before any fragment state below is changed.
        Objects.requireNonNull(((FragmentMoviePlayBinding) fragment.getBinding()).detailPlayer.getCurrentPlayerFactory());
        ((FragmentMoviePlayBinding) fragment.getBinding()).detailPlayer.getSpeed();
        MoviePlayFragment playFragment = fragment;
        String current = movieUrl;
        playFragment.currentTitle = current;
        playFragment.successUrls.add(current);
        // Cleared first, so urlPositions holds only the current url mapped to its start time in
        // milliseconds.
        fragment.urlPositions.clear();
        ThreadLocal threadLocal = TimeUtils.threadLocal;
        fragment.urlPositions.put(movieUrl, new Long(System.currentTimeMillis()));
        // The source is logged only if the player is still on this url.
        if (zj0.a(
                ((FragmentMoviePlayBinding) fragment.getBinding()).detailPlayer.getCurrentUrl(),
                movieUrl
        )) {
            // An unset adapter leads to zj0.p and then a NullPointerException from throw null.
            if (fragment.playerSourceAdapter == null) {
                zj0.p("mPlayerSourceAdapter");
                throw null;
            }
            // Failures from the item lookup, such as an out-of-range selectedPosition, and from
            // logging are swallowed, so the coroutine still completes.
            try {
                SourceListAdapter adapter = fragment.playerSourceAdapter;
                if (adapter == null) {
                    zj0.p("mPlayerSourceAdapter");
                    throw null;
                }
                SourceLogger.logSource(adapter.items.get(adapter.selectedPosition));
            } catch (Exception e) {
                // 忽略异常
            }
        }
        return we5.a;
    }


    /**
     * 将CoroutineScope提供给这个lambda
     */
    @Override
    public final Object invoke(
            final Object scope, final Object continuation
    ) {
        // Each call builds a fresh instance through create and runs its body directly. It returns
        // unit rather than the body's result.
        LogStartPlayingCoroutine coroutine = (LogStartPlayingCoroutine) (Object) create(
                scope, (o90) continuation
        );
        we5 unit = we5.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public LogStartPlayingCoroutine(MoviePlayFragment fragment, String movieUrl, o90 continuation) {
        // Arity 2 matches invoke's two arguments, the scope and the continuation.
        super(2, continuation);
        this.fragment = fragment;
        this.movieUrl = movieUrl;
    }

    @Override
    public final o90<we5> create(final Object obj, final o90<?> continuation) {
        return (o90) new LogStartPlayingCoroutine(fragment, movieUrl, continuation);
    }

    public final MoviePlayFragment fragment;
    public final String movieUrl;
}
