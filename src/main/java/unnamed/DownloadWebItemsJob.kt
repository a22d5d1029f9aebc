/*
 * Adds one web media entry to the download list from a browser fragment, unless the index is out
 * of range or the entry's URL is already a web favourite. The favourite check and analytics event
 * run on the caller's dispatcher. The toast, VIP dialog and download request switch to the main
 * dispatcher, since they show UI or read the fragment's context.
 */
package unnamed

import anime.free.hd.R
import unnamed.Media as MediaItem
import unnamed.WebBrowserFragment as AgentWebFragment
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadWebItemsJob(private val index: Int, private val items: List<MediaItem>, private val owner: AgentWebFragment) {
    suspend fun run() {
        // An index at or past the end of the list returns without any feedback, so callers need no
        // bounds check of their own.
        if (index >= items.size) {
            return
        }
        val item = items[index]
        if (VideoDataRepository.isWebFav(item.url)) {
            withContext(Dispatchers.Main) {
                AnalyticsHub.showToast(R.string.do_not_add_again)
            }
            return
        }
        val appContext = FrameworkData.context
        AnalyticsEvents.trackActionClick(appContext.getString(R.string.download))
        withContext(Dispatchers.Main) {
            // The dialog appears only when config entry 2 needs VIP and the current millis exceed
            // the expiry seconds times 1000; for example, an expiry of 100 blocks once the clock
            // passes 100000 ms.
            val fragment = owner
            // 7258089599 is the expiry (in seconds) used for lifetime VIP
            if (AppConfigHelper.getIsNeedVip(2) && System.currentTimeMillis() >
                (if (AppConfigHelper.isForeverVip()) 7258089599L else AppConfigHelper.getVipTime()) * 1000L
            ) {
                // Confirming passes the fragment and code 1 to FragmentDialogClickListener, while
                // cancelling only dismisses, so nothing is added to the download list on this
                // path.
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(R.string.buy_vip)
                    .setMessage(R.string.vip_info)
                    .setCancelable(true)
                    .setPositiveButton(R.string.confirm, FragmentDialogClickListener(fragment, 1))
                    .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .show()
            } else {
                val context = fragment.requireContext()
                VideoDataRepository.addWebMediaToDownload(context, item)
            }
        }
    }
}
