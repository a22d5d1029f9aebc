/*
 * Shows the VIP plan panel with the user's referral count against a target, unless the user is a
 * forever VIP. Values are read in the caller's context, and the views are updated on
 * Dispatchers.Main.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun VipPlanCoroutine(fragment: MineFragment) {
    AppConfigHelper.let { b ->
        // the value is read but not used
        b.mShowVipAfterNewUserDay
        if (!b.isForeverVip(true)) {
            val refer = b.myReferCount
            var target = if (b.vipFreeDate > ActivityUtils.now()) 5 else b.currentVipReferCount
            // While vipFreeDate is still ahead, the target is fixed at 5, so 3 referrals give
            // 3*100/5 = 60, with integer division dropping any remainder.
            val progress = refer * 100 / target
            Timber.e("progress num $progress")
            withContext(Dispatchers.Main) {
                fragment.binding.lyVipPlan.visibility = View.VISIBLE
                fragment.binding.progressInv.bottomText = "$refer/$target"
                fragment.binding.progressInv.progress = progress
            }
        }
    }
}
