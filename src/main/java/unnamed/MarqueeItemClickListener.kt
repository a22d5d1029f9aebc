/*
 * Shows the tapped marquee message in a cancelable dialog with one confirm button, after flagging
 * its id in KeyValueStore.
 */
package unnamed

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import anime.free.hd.R
import com.sunfusheng.marqueeview.MarqueeView

/**
 * Click on a line of the home screen's marquee (kind 0): the message opens in a dialog and is
 * flagged under "me-<id>", so CheckMarqueeCoroutine leaves it out from then on.
 */
class MarqueeItemClickListener(
    private val activity: Activity,
    private val messages: List<MetaDialogMsg>,
    private val kind: Int,
) : MarqueeView.OnItemClickListener {
    override fun onItemClick(position: Int, textView: TextView?) {
        // A position outside the list gives null from getOrNull, so nothing happens: no flag and
        // no dialog.
        val message = messages.getOrNull(position) ?: return
        // The flag is written before the dialog appears, so the message counts as seen even if the
        // dialog is dismissed at once.
        KeyValueStore.setBooleanValue("me-" + message.id, true)
        AlertDialog.Builder(activity)
            .setTitle(message.title)
            .setMessage(message.info)
            .setCancelable(true)
            .setPositiveButton(R.string.confirm, Listeners.NO_OP)
            .show()
    }
}
