/*
 * Coroutine body that replaces the movie detail fragment's play tip text with the buffering
 * message. invoke builds a fresh copy bound to the same fragment through create and runs
 * invokeSuspend at once. The body has no suspension point, so it finishes inside that call and
 * returns Unit. It reads the fragment's view binding, so it must run while that binding exists,
 * and FrameworkData.context must already be set.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import ggg.dd.databinding.FragmentMovieDetailBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "af.fragment.MovieDetailFragment$logBuffering$1", f = "MovieDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class BufferingTipCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MovieDetailFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, before any UI work is done.
        ResultKt.throwOnFailure($result);
        TextView playTips = ((FragmentMovieDetailBinding) this.fragment.getBinding()).playTips;
        Context context = FrameworkData.context;
        // An unset shared context raises Kotlin's uninitialized-property exception naming
        // "context" rather than a plain null pointer error.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        playTips.setText(context.getString(anime.free.hd.R.string.play_buffering));
        return Unit.INSTANCE;
    }

    public BufferingTipCoroutine(MovieDetailFragment movieDetailFragment, Continuation<? super BufferingTipCoroutine> continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, (Continuation) continuation);
        this.fragment = movieDetailFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new BufferingTipCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BufferingTipCoroutine coroutine = (BufferingTipCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
