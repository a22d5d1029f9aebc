/*
 * When the timer fires, posts KeyEventMessage(1, key) to the default EventBus.
 */
package unnamed

import java.util.TimerTask
import org.greenrobot.eventbus.EventBus

class DelayedKeyEventRetryTask(private val key: String) : TimerTask() {

    override fun run() {
        EventBus.getDefault().post(KeyEventMessage(1, key))
    }
}
