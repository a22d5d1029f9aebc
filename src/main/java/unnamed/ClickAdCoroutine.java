/*
 * Coroutine body that runs when an ad item is clicked in the detail fragment. It logs analytics
 * events and then, with the fragment's activity, calls AppUtils.helper.show before and after
 * logging the ad click. It never suspends. create makes a fresh copy bound to the caller's
 * continuation, and invoke runs that copy with Unit.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "af.fragment.smallvideo.DuanjuDetailFragment$initVideoView$1$clickAd$1$1", f = "DuanjuDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class ClickAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageItem item;
    public final DuanjuDetailFragment fragment;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows the exception when obj is a failed Result, so the body only runs
        // on a successful resume.
        ResultKt.throwOnFailure(obj);
        Objects.requireNonNull(this.item);
        Objects.requireNonNull(this.item);
        AnalyticsEvents.logEvent("own_nullnull");
        // requireActivity throws when the fragment has no activity, instead of returning null.
        FragmentActivity mActivity = this.fragment.requireActivity();
        if (mActivity != null) {
            ImageItem item = this.item;
            AppUtils.Utils utils = AppUtils.helper;
            Objects.requireNonNull(item);
            // This first show call has no try block, so an exception here ends the coroutine. The
            // logAdClick call and the second show call each swallow any Exception.
            utils.show(mActivity, null);
            try {
                AnalyticsEvents.logAdClick(this.item);
            } catch (Exception e) {
            }
            try {
                AppUtils.helper.show(mActivity, null);
            } catch (Exception e2) {
            }
        }
        return Unit.INSTANCE;
    }

    public ClickAdCoroutine(ImageItem item, DuanjuDetailFragment shortVideoDetailFragment, Continuation<? super ClickAdCoroutine> continuation) {
        // Arity 2 matches Function2, whose two parameters are the coroutine scope and the
        // continuation.
        super(2, (Continuation) continuation);
        this.item = item;
        this.fragment = shortVideoDetailFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The copy carries the same item and fragment, so each launch runs with its own
        // continuation but sees the same captured values.
        return (Continuation<Unit>) (Continuation) new ClickAdCoroutine(this.item, this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is only cast, not used. A non-scope argument throws ClassCastException before
        // the body runs.
        return ((ClickAdCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
