/*
 * Starts a gift claim for one week-gift row. It shows the fragment's loading dialog, then hides it
 * again with a network-error toast if the code is null or blank. Otherwise it posts the code
 * through ApiRepository with a GiftPostCallback, which later hides the dialog and refreshes the
 * row. The body never suspends.
 */
package unnamed;

import java.util.Objects;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "af.fragment.gift.WeekGiftFragment$postGiftNetwork$1", f = "WeekGiftFragment.kt", l = {}, m = "invokeSuspend")
public final class GiftPostCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WeekGiftFragment fragment;

    public final String code;

    public final boolean retry;

    public final int position;

    public final long giftId;

    // The arguments come in the order fragment, code, retry, position, gift id, while
    // GiftPostCallback takes position, gift id, retry; keep the two in step when changing either.
    public GiftPostCoroutine(WeekGiftFragment downloadFragment, String code, boolean z, int i, long j, Continuation<? super GiftPostCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = downloadFragment;
        this.code = code;
        this.retry = z;
        this.position = i;
        this.giftId = j;
    }

    // Copies all five captured values into a new instance for the given continuation.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GiftPostCoroutine(this.fragment, this.code, this.retry, this.position, this.giftId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((GiftPostCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Bit mask 3 sets bits 0 and 1, so the declared defaults apply to both leading arguments
        // in place of the null and false passed here.
        LazyLoadFragment.showLoadingDialog$default(this.fragment, null, false, 3, null);
        String str = this.code;
        // A null or blank code never reaches the network, and the dialog shown just above is
        // hidden on this path so it does not stay open.
        if (str == null || StringUtils.isBlank(str)) {
            this.fragment.hideLoadingDialog();
            AnalyticsHub.showToastRes(anime.free.hd.R.string.net_error);
        } else {
            Objects.requireNonNull(Timber.Forest);
            ApiRepository.INSTANCE.postGift(this.code, this.fragment, new GiftPostCallback(this.fragment, this.position, this.giftId, this.retry));
        }
        return Unit.INSTANCE;
    }
}
