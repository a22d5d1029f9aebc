/*
 * The checked sites are copied with toList before the popup closes, so the callback's list is
 * apart from the adapter's; without a callback the popup still closes.
 */
package unnamed

import android.view.View
import app.popup.SearchPickerPopup

/** The site picker's confirm button: hands the checked sites to its callback and closes. [id] names the call site. */
class ConfirmButtonClickListener(private val popup: SearchPickerPopup, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        popup.selectCallback?.onDataReceived(popup.adapter.selected.toList())
        popup.dismiss()
    }
}
