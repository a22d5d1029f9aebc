/*
 * Two switch listeners write the download settings straight into AppConfigHelper on every toggle.
 * Nothing else is updated here, so whatever reads those settings picks up the new value on its
 * own.
 */
package unnamed

import android.widget.CompoundButton

/** The download settings' "merge after download" switch. */
class MergeSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        AppConfigHelper.downloadedVideoIsMerge = checked
    }
}

/**
 * The download settings' folder switch: on is the app's folder on external storage (type 0), off
 * its internal folder (type 1); new downloads use it from the next start.
 */
class DirSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        AppConfigHelper.videoDownloadCacheDirType = if (checked) 0 else 1
    }
}
