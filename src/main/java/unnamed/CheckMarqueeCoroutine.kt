/*
 * Loads the configured meta dialog messages and drops any whose "me-" plus id flag is stored as
 * true, doing this on the caller's dispatcher. It then switches to the main thread to update the
 * activity's meLy bar. With nothing left, the bar is hidden. Otherwise it is shown, flipping is
 * set, numbered strings go to marqueeView, and a click listener gets the same filtered list.
 */
package unnamed

import android.graphics.Color
import android.view.View

import app.search.MainActivity as C

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 检查获取跑马灯需要显示的数据
 */
class CheckMarqueeCoroutine(
    private val activity: C
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val metaDialogMsg = AppConfigHelper.getMetaDialogMsg()
        val list = ArrayList<MetaDialogMsg>()
        // keep only messages not flagged under their "me-" key
        for (next in metaDialogMsg) {
            if (!KeyValueStore.getBooleanValue("me-" + next.id, false)) {
                list.add(next)
            }
        }
        withContext(Dispatchers.Main) {
            if (list.isEmpty()) {
                activity.binding.meLy.visibility = View.GONE
            } else {
                activity.binding.meLy.visibility = View.VISIBLE
                activity.flipping = true
                val messages = ArrayList<String>()
                for (index in list.indices) {
                    if (index == 0) {
                        // the first message sets the bar's background
                        val bgColor = list[index].bgColor
                        if (!bgColor.isNullOrBlank()) {
                            activity.binding.meLy.setBackgroundColor(Color.parseColor(bgColor))
                        }
                    }
                    // Position is one-based, e.g. index 0 with title "A" and info "B" gives
                    // "1.【A】B".
                    messages.add("${index + 1}.\u3010${list[index].title}\u3011${list[index].info}")
                }
                activity.marqueeView?.startWithList(messages)
                // Passing the filtered list keeps listener positions aligned with the displayed
                // messages.
                activity.marqueeView?.setOnItemClickListener(MarqueeItemClickListener(activity, list, 0))
            }
        }
    }
}
