package unnamed

import java.util.TimerTask

/**
 * Sends the same KeyEventMessage as DelayedKeyEventTask when the timer fires.
 */
class DelayedKeyEventRetryTask(private val key: String) : TimerTask() {

    override fun run() {
        i11.b().f(KeyEventMessage(1, key))
    }
}
