package unnamed

import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import kotlinx.coroutines.launch

/**
 * Shows a confirm dialog. The click is tracked before the dialog opens, so it is counted even when
 * the user then cancels.
 */
fun changePlayCoreCoroutine(fragment: MovieDetailFragment) {
    ClickTracker.trackActionClick(FrameworkData.context
        .getString(anime.free.hd.R.string.change_play_core_title))
    val context = fragment.getContext()
    val popupInfo = PopupInfo()
    popupInfo.e = 800
    popupInfo.b = false
    popupInfo.j = true
    popupInfo.k = true
    val title = FrameworkData.context
        .getString(anime.free.hd.R.string.change_play_core_title)
    val content = FrameworkData.context
        .getString(anime.free.hd.R.string.change_play_core)
    // On confirm: store the playback position and switch the player core
    val confirmListener = OnConfirmListener {
        // The listener is not a suspend context, so the save-and-switch work runs in a coroutine
        // launched from here.
        getLifecycleScope(fragment).launch {
            playerProgressCoroutine(fragment)
        }
    }
    val popupView = ConfirmPopupView(context)
    popupView.k0 = title
    popupView.l0 = content
    popupView.m0 = null
    popupView.n0 = null
    popupView.o0 = null
    popupView.e0 = null
    popupView.f0 = confirmListener
    popupView.s0 = false
    popupView.F = popupInfo
    popupView.H()
}
