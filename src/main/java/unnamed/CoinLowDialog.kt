/*
 * A queued MetaDialogEntity whose show builds a plain AlertDialog on the given activity and then
 * records under "app_coin_low" that it was shown today.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import anime.free.hd.R
import app.search.FragmentHostActivity2

/** The queued "coins running low" dialog: it offers the earn-coins page. */
class CoinLowDialog : MetaDialogEntity() {
    override fun show(activity: FragmentActivity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.share_get_coin_title)
            .setMessage(R.string.less_coin_to_do)
            .setCancelable(true)
            .setPositiveButton(R.string.confirm) { _, _ -> FragmentHostActivity2.launcher.startEarnCoins(activity, false) }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
        // Recorded as soon as the dialog appears, whichever button is tapped, and also when it is
        // cancelled.
        AppConfigHelper.setDialogShowToday("app_coin_low")
    }
}
