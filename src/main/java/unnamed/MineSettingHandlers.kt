/*
 * Click, select and switch handlers for the Mine tab. Each row handler passes a fixed clickItem
 * number to MineFragment, and the tab and header listeners open FragmentHostActivity2 screens or
 * the login. The dialog and popup callbacks change settings or history, then post a VipEvent or
 * MessageEvent so the tab redraws. Only MessengerItemHandler lets its id choose the number.
 */
package unnamed

import af.db.tables.HistoryVideoDb
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import app.search.FragmentHostActivity2
import app.search.PlayerActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener
import org.greenrobot.eventbus.EventBus

/** A Mine-tab settings row: a click opens the row's screen or popup (MineFragment.clickItem). */
open class SettingRowHandler(private val fragment: MineFragment, private val position: Int) : View.OnClickListener {
    /**
     * The row's fixed position is the only input; MineFragment.clickItem decides what opens.
     */
    override fun onClick(v: View?) = fragment.clickItem(position)
}

/** Messages row (id 0, clickItem 9); the version-name row of the top section uses id 1 (clickItem 8). */
class MessengerItemHandler(fragment: MineFragment, id: Int) : SettingRowHandler(fragment, if (id == 0) 9 else 8)
/**
 * Each handler from here on maps to one clickItem number whatever its id: 1 view files, 2
 * favorites, 3 downloads, 4 version, 5 share, 0 language, 6 follow us, 11 project, 12 restore
 * coins, 13 block, 14 review and 16 privacy.
 */
class ViewFilesItemHandler(fragment: MineFragment, id: Int) : SettingRowHandler(fragment, 1)
class FavoriteItemHandler(fragment: MineFragment, id: Int) : SettingRowHandler(fragment, 2)
class DownloadItemHandler(fragment: MineFragment, id: Int) : SettingRowHandler(fragment, 3)
class VersionItemHandler(fragment: MineFragment, id: Int) : SettingRowHandler(fragment, 4)
class ShareItemHandler(fragment: MineFragment, id: Int) : SettingRowHandler(fragment, 5)
class LanguageItemHandler(fragment: MineFragment, id: Int) : SettingRowHandler(fragment, 0)
class FollowUsItemHandler(fragment: MineFragment, id: Int) : SettingRowHandler(fragment, 6)
class ProjectItemHandler(fragment: MineFragment, id: Int) : SettingRowHandler(fragment, 11)
class RestoreCoinsItemHandler(fragment: MineFragment, id: Int) : SettingRowHandler(fragment, 12)
class BlockItemHandler(fragment: MineFragment, id: Int) : SettingRowHandler(fragment, 13)
class ReviewItemHandler(fragment: MineFragment, id: Int) : SettingRowHandler(fragment, 14)
class PrivacyItemHandler(fragment: MineFragment, id: Int) : SettingRowHandler(fragment, 16)

/**
 * The VIP tabs over the settings (the tab's view id is its index in R.array.a4): 0 earn coins,
 * 1 invitation, 2 coin shop, 3 settings, 4 events.
 */
class MineTabClickListener(private val fragment: MineFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = fragment.requireContext()
        // The tab's view id selects the screen; 4 and any other id open FragmentHostActivity2 with
        // type 4.
        when (v.id) {
            0 -> FragmentHostActivity2.launcher.startEarnCoins(context, false)
            1 -> FragmentHostActivity2.launcher.startCategoryList(context)
            2 -> FragmentHostActivity2.launcher.startVipBuy(context)
            3 -> FragmentHostActivity2.launcher.startSettings(context)
            else -> context.startActivity(Intent(context, FragmentHostActivity2::class.java).putExtra("type", 4))
        }
    }
}

/** The user header: the profile (type 1) for a logged-in user, else the login screen. */
class UserLayoutClickListener(private val fragment: MineFragment, id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppConfigHelper.loginStatus) {
            val context = fragment.requireContext()
            context.startActivity(Intent(context, FragmentHostActivity2::class.java).putExtra("type", 1))
        } else {
            FrameworkData.sIRequestHandler.showLogin()
        }
    }
}

/**
 * The ID code typed into the restore-coins dialog is posted (IdCardSubmitCoroutine3); a tap on a
 * history item plays it again.
 */
class IdCardCallback(private val fragment: MineFragment) : OnInputConfirmListener, OnItemChildClickListener {
    override fun onConfirm(text: String?) {
        // A null or blank entry is ignored; otherwise the trimmed text is submitted, so
        // surrounding spaces never reach the submit coroutine.
        if (!text.isNullOrBlank()) MineFragment.IdCardSubmitCoroutine3(fragment, text.trim()).submit()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter must hold HistoryVideoDb items, or this cast throws.
        val item = adapter.getItem(position) as HistoryVideoDb
        // Null history fields fall back to empty text and source 0, and a missing cover gives an
        // empty cover list.
        val video = Video(id = item.videoId ?: "", title = item.title ?: "", cover = listOfNotNull(item.coverUrl), source = item.source ?: 0L)
        PlayerActivity.PlayerLauncher.launchVideoWithDefaults(fragment.requireContext(), video, null, 28)
    }
}

/** The language chosen in the bottom list (R.array.h: English, Simplified, Traditional Chinese); a long press on a history item deletes it. */
class LongClickHandler(private val fragment: MineFragment) : OnSelectListener, OnItemChildLongClickListener {
    override fun onSelect(position: Int, text: String?) {
        // The position indexes the three codes in order, so the bottom list must offer exactly
        // these three choices in this order; recreate rebuilds the activity after the language is
        // stored.
        AppConfigHelper.setAppLanguage(arrayOf("en", "zh-CN", "zh-TW")[position])
        fragment.requireActivity().recreate()
    }

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        // The item is deleted first, then MessageEvent makes the Mine tab reload its history row;
        // returning true consumes the long press.
        VideoDataRepository.deleteHistoryVideoByVideo(adapter.getItem(position) as HistoryVideoDb)
        EventBus.getDefault().post(MessageEvent())
        return true
    }
}

/** "Clear all history" confirmed: the local history is deleted and the row refreshed. */
class ClearHistoryClickListener(private val fragment: MineFragment, id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // All local history is deleted first, then MessageEvent makes the tab reload the history
        // row.
        VideoDataRepository.deleteAllHistoryVideo()
        EventBus.getDefault().post(MessageEvent())
    }
}

/** "Insert ID code" in the restore-coins dialog opens the ID input. */
class InsertIdCardClickListener(private val fragment: MineFragment, id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = fragment.showIdCardDialog()
}

/** The block/remove-ads row confirmed: the share text goes to the system share sheet. */
class ShareTextClickListener(private val fragment: MineFragment, id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, AppConfigHelper.getShareInfoString())
        fragment.startActivity(Intent.createChooser(intent, null))
    }
}

/** The green-mode switch: on hides the VIP content (setShowVip(false)). */
class GreenCheckListener(private val fragment: MineFragment, private val item: SettingItemEntity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The item's value is updated first so the settings list keeps the switch state; show-VIP
        // is the inverse of the switch, and VipEvent makes the tab redraw.
        item.value = isChecked
        AppConfigHelper.setShowVip(!isChecked)
        EventBus.getDefault().post(VipEvent())
    }
}
