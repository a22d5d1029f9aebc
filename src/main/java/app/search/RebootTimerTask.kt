/*
 * When the timer fires, opens WelcomeActivity with CLEAR_TOP and finishes the given MainActivity.
 */
package app.search

import android.content.Intent
import java.util.TimerTask

class RebootTimerTask(private val activity: MainActivity) : TimerTask() {
    override fun run() {
        val intent = Intent(activity, WelcomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
        activity.finish()
    }
}
