/*
 * Timer task that, when run, posts KeyEventMessage(1, key) on the default EventBus.
 */
package unnamed

import java.util.TimerTask
import org.greenrobot.eventbus.EventBus

class DelayedKeyEventTask(private val key: String) : TimerTask() {

    override fun run() {
        EventBus.getDefault().post(KeyEventMessage(1, key))
    }
}
