/*
 * Finds its context through BuyVipClickListener.ownerContext, falling back to the clicked view's;
 * type is not read.
 */
package unnamed

import android.view.View
import app.search.FragmentHostActivity2

/** The coin count of the VIP panel: opens the earn-coins page, where the balance is spent and earned. */
class CoinClickListener(private val owner: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        FragmentHostActivity2.launcher.startEarnCoins(BuyVipClickListener.ownerContext(owner) ?: view.context, false)
    }
}
