/*
 * One listener for both a view tap and a dialog button. The owner's context from
 * BuyVipClickListener.ownerContext comes first, and a tap falls back to its view's context. A
 * dialog button has no view, so it opens nothing when the owner gives no context.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.View
import app.search.FragmentHostActivity2

/** "Get coins" (the VIP panel, or the not-enough-coins dialog): opens the earn-coins page. */
class GetCoinClickListener(private val owner: Any, private val type: Int) : View.OnClickListener, DialogInterface.OnClickListener {
    override fun onClick(view: View) = open(view.context)

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        open(null)
    }

    private fun open(fallback: Context?) {
        val context = BuyVipClickListener.ownerContext(owner) ?: fallback ?: return
        FragmentHostActivity2.launcher.startEarnCoins(context, false)
    }
}
