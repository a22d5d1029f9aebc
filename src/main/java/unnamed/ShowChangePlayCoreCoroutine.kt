package unnamed

import anime.free.hd.R
import com.lxj.xpopup.impl.ConfirmPopupView

/**
 * 提示切换播放核心
 */
private fun MoviePlayFragment.showChangePlayCoreCoroutine() {
    // Strings come from the app-wide context, but the popup is built with the fragment's context.
    val context = FrameworkData.context
    val title = context.getString(R.string.change_play_core_title)
    // The localized title doubles as the analytics action name, so editing the string changes the
    // tracked event.
    AnalyticsEvents.trackActionClick(title)

    val builder = PopupSettings()
    builder.maxWidth = 800
    builder.hasShadowBg = false
    builder.isDestroyOnDismiss = true
    builder.isDarkTheme = true

    val message = context.getString(R.string.change_play_core)
    ConfirmPopupView(this@showChangePlayCoreCoroutine.context)
        .setTitle(title)
        .setContent(message, null, null)
        .setIconSrc(null)
        .setCancelListener(null)
        .setConfirmListener(this)
        .setShowCancel(false)
        .setPopupSettings(builder)
        .show()
}
