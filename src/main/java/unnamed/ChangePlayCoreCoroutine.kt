/*
 * Logs an action click, then shows a dark, shadowless confirm dialog whose title and text come
 * from string resources. Confirming launches playerProgressCoroutine in the fragment's lifecycle
 * scope. The cancel button stays visible, and no cancel listener is set.
 */
package unnamed

import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import kotlinx.coroutines.launch
import unnamed.AnalyticsEvents as ClickTracker
import unnamed.AppUtils2.getLifecycleScope

fun changePlayCoreCoroutine(fragment: MovieDetailFragment) {
    // The click is logged before the dialog exists, so it is recorded even if the user later
    // cancels.
    ClickTracker.trackActionClick(FrameworkData.context
        .getString(anime.free.hd.R.string.change_play_core_title))
    val context = fragment.getContext()
    val popupInfo = PopupInfo()
    popupInfo.maxWidth = 800
    popupInfo.hasShadowBg = false
    popupInfo.isViewMode = true
    popupInfo.isDarkTheme = true
    val title = FrameworkData.context
        .getString(anime.free.hd.R.string.change_play_core_title)
    val content = FrameworkData.context
        .getString(anime.free.hd.R.string.change_play_core)
    // On confirm: store the playback position and switch the player core
    val confirmListener = OnConfirmListener {
        // Launched in the fragment's lifecycle scope, so the save-and-switch work is bound to that
        // fragment's lifecycle.
        getLifecycleScope(fragment).launch {
            playerProgressCoroutine(fragment)
        }
    }
    val popupView = ConfirmPopupView(context)
    popupView.title = title
    popupView.content = content
    popupView.hint = null
    popupView.cancelText = null
    popupView.confirmText = null
    popupView.cancelListener = null
    popupView.confirmListener = confirmListener
    popupView.isHideCancel = false
    popupView.popupInfo = popupInfo
    popupView.show()
}
