/*
 * Turns a semicolon-separated list of "#"-delimited pairs into list options, then on the main
 * thread either shows a network-error toast when no pair parsed or opens a centered list popup
 * with the options. Any exception is swallowed, so the call always completes with Unit.
 */
package unnamed

import com.lxj.xpopup.core.PopupInfo
import anime.free.hd.R
import app.popup.CenterListPopup
import unnamed.ListOption as FollowItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowFollowUsTask(
    private val followsData: String,
    private val fragment: MineFragment
) {
    suspend operator fun invoke() = try {
        // For "a#b;c", "a#b" becomes the option (a, b) and "c" is dropped; fields after the second
        // "#" are ignored.
        val follows = followsData.split(";").mapNotNull { entry ->
            val split = entry.split("#")
            if (split.size > 1) {
                FollowItem(split[0], split[1])
            } else {
                null
            }
        }
        if (follows.isEmpty()) {
            withContext(Dispatchers.Main) {
                AnalyticsHub.showToast(R.string.net_error)
            }

        } else {
            withContext(Dispatchers.Main) {
                // requireContext throws if the fragment is detached, and the catch below absorbs
                // that.
                fragment.requireContext().let {
                    CenterListPopup(
                        it,
                        follows,
                        true
                    )
                }.apply {
                    popupInfo = PopupInfo().apply {
                        isDestroyOnDismiss = true
                        hasShadowBg = true
                    }
                }.show()
            }
        }
        // Makes the try expression evaluate to Unit, matching the empty catch.
        Unit
    } catch (e: Exception) {
        // failures are ignored
    }
}
