package unnamed

import java.util.TimerTask

/**
 * Posts a KeyEventMessage built from 1 and the key each time the timer fires.
 */
class DelayedKeyEventTask(private val key: String) : TimerTask() {

    override fun run() {
        i11.b().f(KeyEventMessage(1, key))
    }
}
