/*
 * Starts the device sync for the shared id when the dialog is confirmed.
 */
package unnamed

import android.content.DialogInterface
import app.search.MainActivity
import app.search.syncDeviceCoroutine

/**
 * Confirm button of the home screen's "sync coins" dialog: a shared link carried another device's
 * id (refId), and confirming asks the server to sync this device with it.
 */
class ShareConfirmListener(
    private val activity: MainActivity,
    private val refId: String?,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // A null refId makes confirming do nothing; which button was pressed is not checked.
        refId?.let { activity.syncDeviceCoroutine(it) }
    }
}
