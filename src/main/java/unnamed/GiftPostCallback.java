/*
 * Handles the server's reply to a gift claim for one row. On every outcome it first hides the
 * fragment's loading dialog. It refreshes the gift state on success or on a failure message
 * containing "Duplicate", and shows a network-error toast for any other failure. Responses are
 * parsed as CoinEventEntity through the type that GiftResponseType supplies.
 */
package unnamed;

import android.content.Context;

import anime.free.hd.R;

import java.lang.reflect.Type;
import java.util.Objects;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

public final class GiftPostCallback extends ResponseObserver {

    public final WeekGiftFragment fragment;
    public final int position;
    public final boolean retry;
    public final long giftId;

    public GiftPostCallback(WeekGiftFragment weekGiftFragment, int i, long j, boolean z) {
        fragment = weekGiftFragment;
        position = i;
        giftId = j;
        retry = z;
    }

    @Override
    public final Type getResponseType() {
        // A new token is built on each call; the type it yields is CoinEventEntity.
        return new GiftResponseType().getType();
    }

    @Override
    public final void onFailure(int i, String str) {
        fragment.hideLoadingDialog();
        Objects.requireNonNull(Timber.Forest);
        // A duplicate failure is treated as a claim already made: the row is refreshed with the
        // same arguments as on success, but no success toast is shown.
        if (StringUtils.contains(str, "Duplicate", false)) {
            WeekGiftFragment.refreshGiftState(fragment, position, giftId, retry);
        } else {
            Context context = FrameworkData.context;
            // FrameworkData.context must be set before any response arrives, or this throws.
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            AnalyticsHub.showErrorToast(context.getString(R.string.net_error));
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        CoinEventEntity bp = (CoinEventEntity) obj;
        fragment.hideLoadingDialog();
        // The row is refreshed before the context check, so it updates even if the toast step then
        // throws.
        WeekGiftFragment.refreshGiftState(fragment, position, giftId, retry);
        Context context = FrameworkData.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        AnalyticsHub.showToast(context.getString(R.string.get_gift_success));
        try {
            String title = bp != null ? bp.getTitle() : null;
            Intrinsics.checkNotNullParameter(String.valueOf(giftId), "id");
        } catch (Exception e) {
            Objects.requireNonNull(Timber.Forest);
        }
        Timber.Forest forest = Timber.Forest;
        Objects.toString(bp);
        Objects.requireNonNull(forest);
    }
}
