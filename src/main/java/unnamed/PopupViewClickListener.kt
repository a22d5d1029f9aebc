/*
 * Any click on the bound view dismisses the popup the listener was built with.
 */
package unnamed

import android.view.View
import com.lxj.xpopup.core.BasePopupView

/** A popup's close button. [id] names the call site. */
class PopupViewClickListener(private val popup: BasePopupView, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        popup.dismiss()
    }
}
