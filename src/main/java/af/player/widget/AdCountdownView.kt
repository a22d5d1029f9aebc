/*
 * Draws a full-size covering layer with a CircularProgressView pinned to the top end corner. The
 * layer starts hidden until a caller makes it visible, and finish hides it again and notifies the
 * one registered listener. Nothing here sets the ring's progress; callers reach it through the
 * public progressView.
 */
package af.player.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import progress.CircularProgressView

/**
 * The ad break between episodes on the detail page (MetaStandardVideoController.adCountdownView):
 * it covers the player while its ring counts down, then hides and tells its listener to go on.
 * The ad networks are stand-ins that fill nothing, so the break shows only the countdown.
 */
class AdCountdownView(context: Context) : FrameLayout(context) {
    val progressView = CircularProgressView(context)
    private var listener: Listener? = null

    init {
        visibility = GONE
        setBackgroundColor(Color.parseColor("#CC000000"))
        // Clickable, so touches on the covering layer are consumed here instead of reaching the
        // player below.
        isClickable = true
        // 12 dp in pixels, e.g. 36 px at density 3.0, used for all four margins.
        val margin = (12 * resources.displayMetrics.density).toInt()
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END)
        params.setMargins(margin, margin, margin, margin)
        addView(progressView, params)
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** The countdown is over: the break hides and the listener goes on. */
    fun finish() {
        visibility = GONE
        // Called after hiding, so the listener sees the break already gone. With no listener set,
        // finish only hides the view.
        listener?.onAdFinished()
    }

    fun interface Listener {
        fun onAdFinished()
    }
}
