/*
 * Reaches adLy by casting the fragment's binding to FragmentDuanjuBinding. GONE also frees the
 * ad's space in the layout.
 */
package unnamed

import android.view.View
import ggg.dd.databinding.FragmentDuanjuBinding

/** The drama screen's ad close button: hides the ad until the next timed show. */
class GiftClickListener(private val fragment: DuanjuDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        (fragment.binding as FragmentDuanjuBinding).adLy.visibility = View.GONE
    }
}
