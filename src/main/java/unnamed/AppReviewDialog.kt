/*
 * A MetaDialogEntity whose show builds an XPopup around AppReviewPopup, pointed at the Play Store
 * details page for this app's own package name.
 */
package unnamed

import af.widget.gift.AppReviewPopup
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup

/** The queued "rate the app" dialog: the review popup with the app's store page. */
class AppReviewDialog : MetaDialogEntity() {
    override fun show(activity: FragmentActivity) {
        // The back button cannot dismiss it, and the popup is destroyed when dismissed, so every
        // show builds a fresh one.
        XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .isDestroyOnDismiss(true)
            .asCustom(
                AppReviewPopup(
                    activity, "https://play.google.com/store/apps/details?id=${activity.packageName}", false
                )
            ).show()
    }
}
