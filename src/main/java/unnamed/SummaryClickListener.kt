/*
 * Opens the summary in an HTML text popup that a touch outside does not close and that is
 * destroyed on dismiss. A blank summary opens nothing.
 */
package unnamed

import android.view.View
import app.popup.HtmlTextPopup
import com.lxj.xpopup.core.PopupInfo

/** The summary line of the detail page: shows the whole summary in a popup. */
class SummaryClickListener(private val fragment: MovieDetailFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val summary = fragment.mVideo.summary
        if (summary.isBlank()) return
        val options = PopupInfo()
        options.isDismissOnTouchOutside = false
        options.isRequestFocus = true
        options.isDestroyOnDismiss = true
        val popup = HtmlTextPopup(fragment.requireContext(), summary)
        popup.popupInfo = options
        popup.show()
    }
}
