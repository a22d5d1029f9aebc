/*
 * The dialog is dismissed first. requireContext throws IllegalStateException if the fragment is no
 * longer attached when the button fires.
 */
package unnamed

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.search.FragmentHostActivity2

/** "Get coins" in the not-enough-coins dialog: opens the earn-coins page. */
class GetCoinDialogListener(private val fragment: Fragment, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        FragmentHostActivity2.launcher.startEarnCoins(fragment.requireContext(), false)
    }
}
