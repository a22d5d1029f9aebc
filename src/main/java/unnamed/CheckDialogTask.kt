/*
 * Only the activity's state is checked, and the event goes through the default EventBus, so the
 * subscriber decides on its own thread what to show.
 */
package unnamed

import android.app.Activity
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus

/**
 * Runs on its timer's thread a second after the home screen resumes: asks the home screen to show
 * the next dialog queued with AppConfigHelper.addMetaDialogEntity (MetaDialogShowEvent).
 */
class CheckDialogTask(private val activity: Activity) : TimerTask() {
    override fun run() {
        // A finishing activity gets no event, so a closing screen is not asked to show a dialog.
        if (activity.isFinishing) return
        EventBus.getDefault().post(MetaDialogShowEvent())
    }
}
