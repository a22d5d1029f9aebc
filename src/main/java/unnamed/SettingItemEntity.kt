/*
 * Holds the data and callbacks for one settings row; only title and type must be given, and every
 * other field has a default, mostly null.
 */
package unnamed

import af.db.tables.HistoryVideoDb as VideoHistory
import android.view.View
import android.widget.CompoundButton

/**
 * Data class equality compares every field, listener objects included, so rows with different
 * listeners are unequal.
 */
data class SettingItemEntity(
    var title: String,
    val type: Int,
    var showIcon: Boolean = true,
    var showIconUrl: String? = null,
    var videos: List<VideoHistory>? = null,
    var msg: String? = null,
    var notifyStr: String? = null,
    var value: Boolean = false,
    var isNotify: Boolean = false,
    var onClickListener: View.OnClickListener? = null,
    var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null,
    var url: String? = null,
)
