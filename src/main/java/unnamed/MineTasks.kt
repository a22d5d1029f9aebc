/*
 * Small steps the Mine tab runs. The resume tasks post refresh events, the user-info task stores
 * the registration answer and redraws, the website task parses a list and shows it, and a
 * decoration spaces the last-watched row.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/** On resume: the unread count of messages is recounted for the home badge (MainActivity.onMessageCountEvent). */
class ResumeSettingsTask(private val fragment: MineFragment) {
    suspend fun run() {
        EventBus.getDefault().post(MessageCountEvent())
        // the invite-for-lifetime-VIP progress panel
        VipPlanCoroutine(fragment)
    }
}

/** On resume: the last-watched row is reloaded from the local history (MineFragment.onMessageEvent). */
class ResumeVideosTask(private val fragment: MineFragment) {
    fun run() {
        EventBus.getDefault().post(MessageEvent())
    }
}

/**
 * The server's answer to the device registration: its user (coins, VIP expiry, id) is stored;
 * event 999 asks for the VIP page on back; the coin count and VIP row are redrawn.
 */
class UserInfoLoadedTask(private val userInfo: UserInfo2?, private val fragment: MineFragment) {
    suspend fun run() {
        // A null answer stores nothing, but the coin count and VIP row are still redrawn.
        if (userInfo != null) {
            AppConfigHelper.coin = userInfo.coin
            userInfo.id?.let { AppConfigHelper.setUid(it) }
            AppConfigHelper.setVisitor(userInfo)
            if (userInfo.event == 999) AppConfigHelper.openBackShowVip()
        }
        // The values are stored on the caller's dispatcher; only the redraw and the event switch
        // to the main thread.
        withContext(Dispatchers.Main) {
            fragment.updateCoinCount()
            EventBus.getDefault().post(VipEvent())
        }
    }
}

/** The website list ("name#url;name#url"): a bottom list whose choice opens in the browser. */
class ShowWebSiteTask(private val sites: String, private val fragment: MineFragment) {
    suspend fun run() {
        // Example: "A#x;B;C#y#z" splits into [A,x], [B] and [C,y,z]; [B] is dropped, C opens y,
        // and the part after the second # is ignored. An empty string leaves no entries.
        val entries = sites.split(";").map { it.split("#") }.filter { it.size > 1 }
        withContext(Dispatchers.Main) {
            if (entries.isEmpty()) {
                // When no usable entry is left, the network-error toast is shown instead of an
                // empty list.
                AnalyticsHub.showToast(anime.free.hd.R.string.net_error)
            } else {
                XPopup.Builder(fragment.requireContext())
                    .asBottomList(AppConfigHelper.getSettingTitle(10), entries.map { it[0] }.toTypedArray()) { position, _ ->
                        AppUtils.helper.openUrlInBrowser(fragment.requireContext(), entries[position][1])
                    }.show()
            }
        }
    }
}

/** Spacing between the last-watched videos (8dp after every item but the last). */
class LastVideoDecoration(context: Context, private val items: List<*>) : RecyclerView.ItemDecoration() {
    /**
     * 8dp converted to pixels and truncated: at density 2.75 it is 22.
     */
    private val space = (8 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With 4 items, positions 0 to 2 get the right gap and position 3 gets none; items must be
        // the adapter's list for this to line up.
        if (parent.getChildAdapterPosition(view) < items.size - 1) outRect.right = space
    }
}
