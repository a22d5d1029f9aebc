/*
 * Writes a play-settings switch to the app settings as soon as it is toggled. Types other than 1
 * store nothing.
 */
package unnamed

import android.widget.CompoundButton

/**
 * A switch of the detail page's play settings; [type] 1 is "auto play next" (also the automatic
 * move to the next source on error), stored as the app setting.
 */
class PlaySettingCallback(private val fragment: MovieDetailFragment, private val type: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            1 -> AppConfigHelper.setSwitchPlayAuto(isChecked)
        }
    }
}
