/*
 * Every button first dismisses the dialog, and which button was pressed is not looked at, so the
 * action depends only on kind. Kinds other than 1 only close the dialog, and requireContext throws
 * if the fragment is no longer attached.
 */
package unnamed

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.search.FragmentHostActivity2

/**
 * A dialog button of a fragment; [kind] names the dialog. 1: the "buy VIP" dialog of a download
 * that needs VIP (DownloadWebItemsJob): confirm opens the VIP shop.
 */
class FragmentDialogClickListener(private val fragment: Fragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        when (kind) {
            1 -> FragmentHostActivity2.launcher.startVipBuy(fragment.requireContext())
        }
    }
}
