/*
 * Stores the referral total from a page of records, then calls isForeverVip(true), and starts the
 * invitation countdown when the owner is that fragment.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import timber.log.Timber

/**
 * Answer to getMineRecords (the users who entered this device's invite code), from the invitation
 * screen or NotificationPushWorker: the count is stored and the forever-VIP state recomputed from it;
 * the invitation screen then redraws its timeline.
 */
class MineRecordsObserver(private val owner: Any) : ResponseObserver<Any>() {
    override fun onSuccess(result: Any?) {
        // A null page ends here; only total is read, never the records themselves.
        val page = result as PageData<*>? ?: return
        AppConfigHelper.setMyReferCount(page.total)
        AppConfigHelper.isForeverVip(true)
        // Any other owner, such as the worker, gets the stored values and nothing else.
        if (owner is InvitationFragment) {
            InvitationFragment.startCountdown(owner, page.total)
        }
    }

    override fun onFailure(code: Int, message: String?) {
        Timber.e("getMineRecords error $code $message")
    }

    override fun getType2(): Type = object : TypeToken<PageData<ReferralRecord>>() {}.type
}
