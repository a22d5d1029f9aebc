package unnamed

import android.view.View
import com.lxj.xpopup.interfaces.OnSelectListener

/** The speed menu of the detail page (array z): the chosen speed goes to the player and label. */
class MoreMenuCallback(private val fragment: MovieDetailFragment, private val anchor: View?) : OnSelectListener {
    override fun onSelect(position: Int, text: String) {
        val speed = SpeedSelectListener.speedText(text)
        fragment.playSpeed = speed.toFloat()
        fragment.updateSpeedText(speed)
    }
}
