/*
 * One shared listener writes the switch state straight into AppConfigHelper.needSaveOtherSitesPlay
 * on every toggle.
 */
package unnamed

import android.widget.CompoundButton

/** The site list's switch: whether plays on the user's sites are kept. */
object SwitchListeners {
    @JvmField
    val CHECKED_CHANGE_LISTENER = CompoundButton.OnCheckedChangeListener { _, checked ->
        AppConfigHelper.needSaveOtherSitesPlay = checked
    }
}
