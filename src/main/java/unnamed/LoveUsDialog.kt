/*
 * Shows the queued dialog as an XPopup that is destroyed when dismissed, then records the key
 * "app_love_us" through AppConfigHelper.setDialogShowToday.
 */
package unnamed

import af.widget.gift.ElectricityPopup
import androidx.fragment.app.FragmentActivity
import app.popup.DoubleClickListener
import app.search.FragmentHostActivity2
import com.lxj.xpopup.XPopup

/**
 * The queued "support us" dialog: a love-us tip; its second button opens the earn-coins page,
 * where the user watches ads for coins.
 */
class LoveUsDialog : MetaDialogEntity() {
    override fun show(activity: FragmentActivity) {
        XPopup.Builder(activity)
            .isDestroyOnDismiss(true)
            .asCustom(ElectricityPopup(activity, object : DoubleClickListener {
                // Every click goes through DoubleClickListener.Debounce.dispatch, and only
                // onNoDoubleClick opens the earn-coins page.
                override fun onClick(v: android.view.View?) = DoubleClickListener.Debounce.dispatch(this, v)
                override fun onNoDoubleClick(v: android.view.View?) {
                    FragmentHostActivity2.launcher.startEarnCoins(activity, false)
                }
            })).show()
        // The mark is set as soon as the popup is asked to show, not when the user closes it.
        AppConfigHelper.setDialogShowToday("app_love_us")
    }
}
