/*
 * Logs a click on the change-core title, then shows a dark, shadowless confirm popup whose confirm
 * button switches the player core.
 */
package unnamed

import com.lxj.xpopup.core.PopupInfo
import anime.free.hd.R
import com.lxj.xpopup.impl.ConfirmPopupView

/**
 * 提示切换播放核心
 */
private fun MoviePlayFragment.showChangePlayCoreCoroutine() {
    val context = FrameworkData.context
    val title = context.getString(R.string.change_play_core_title)
    AnalyticsEvents.trackActionClick(title)

    val builder = PopupInfo()
    builder.maxWidth = 800
    builder.hasShadowBg = false
    builder.isDestroyOnDismiss = true
    builder.isDarkTheme = true

    val message = context.getString(R.string.change_play_core)
    // The view takes the fragment's context; the strings come from FrameworkData.context.
    val popup = ConfirmPopupView(this@showChangePlayCoreCoroutine.context)
        .setTitleContent(title, message, null)
        .setListener({ switchPlayerCore(true) }, null)
    popup.isHideCancel = false
    popup.popupInfo = builder
    popup.show()
}
