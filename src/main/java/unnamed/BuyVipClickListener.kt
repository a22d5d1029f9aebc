/*
 * Both click kinds reach open. open takes a context from the owner first and from the clicked view
 * second, then starts the VIP purchase page through FragmentHostActivity2.launcher. The type value
 * is stored but never read.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment
import app.search.FragmentHostActivity2

/** "Buy VIP" (the player pages' VIP panel, or a dialog's button): opens the VIP purchase page. */
class BuyVipClickListener(private val owner: Any, private val type: Int) : View.OnClickListener, DialogInterface.OnClickListener {
    override fun onClick(view: View) = open(view.context)

    override fun onClick(dialog: DialogInterface, which: Int) {
        // A dialog button gives no view, so only the owner can supply a context; an owner without
        // one makes the tap just close the dialog.
        dialog.dismiss()
        open(null)
    }

    private fun open(fallback: Context?) {
        // A detached fragment gives a null context, so the fallback is used; with neither, nothing
        // opens.
        val context = ownerContext(owner) ?: fallback ?: return
        FragmentHostActivity2.launcher.startVipBuy(context)
    }

    companion object {
        /** The context of a listener's owner: a fragment's, or the owner itself when it is one. */
        @JvmStatic
        fun ownerContext(owner: Any): Context? = when (owner) {
            is Fragment -> owner.context
            is Context -> owner
            is View -> owner.context
            else -> null
        }
    }
}
