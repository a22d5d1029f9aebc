/*
 * Opens the VIP purchase page from the owner's context, or from the tapped view's context when
 * ownerContext gives null.
 */
package unnamed

import android.view.View
import app.search.FragmentHostActivity2

/** The VIP icon of the VIP panel: opens the VIP purchase page. */
class VipIconClickListener(private val owner: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        FragmentHostActivity2.launcher.startVipBuy(BuyVipClickListener.ownerContext(owner) ?: view.context)
    }
}
