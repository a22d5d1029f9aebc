/*
 * Shows the invitation status in binding.totalVip: a forever-VIP notice if AppConfigHelper reports
 * one, otherwise the invite count and remaining invites. Only the text update runs on the main
 * dispatcher.
 */
package unnamed

import anime.free.hd.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun InvitationFragment.updateReferCount() {
    // hasLoaded records the forever-VIP result, whichever branch runs.
    hasLoaded = AppConfigHelper.isForeverVip()
    if (hasLoaded) {
        withContext(Dispatchers.Main) {
            binding.totalVip.text = getString(R.string.forever_vip_info)
        }
    } else {
        val count = AppConfigHelper.myReferCount
        Timber.d("我的邀请次数:$count")
        withContext(Dispatchers.Main) {
            // The remaining count is maxLength - count. For example, count 3 and maxLength 10 fill
            // in "3" and "7".
            binding.totalVip.text = getString(R.string.my_invitation_total).format(count.toString(),(maxLength - count).toString())
        }
    }
}
