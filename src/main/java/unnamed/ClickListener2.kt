/*
 * Routes callbacks from adapters, swipe-to-refresh, a popup selection, ad tracking, a Long
 * transform and a disposal hook to whichever object is passed as owner. Each method casts owner to
 * the one type it serves, so an instance must only be registered for callbacks that match its
 * owner, or the cast throws ClassCastException. Only child clicks also read kind, which picks
 * among five owner types and their actions. invoke ignores owner and just disposes the handle it
 * receives.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

import app.search.CommonWebActivity
import app.search.FragmentHostActivity2
import app.search.MainActivity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import anime.free.hd.R
import kotlinx.coroutines.Dispatchers
import app.popup.CenterListPopup
import unnamed.ListOption as Source
import unnamed.DoubanMovie as NewDoubanMovie
import io.reactivex.rxjava3.disposables.Disposable as ConnectionHandler
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlinx.coroutines.launch
import com.lxj.xpopup.interfaces.OnSelectListener
import timber.log.Timber

class ClickListener2(
    val owner: Any,
    val kind: Int,
) : OnItemChildClickListener, OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, TrackEventListener, Transformer,
    (Any) -> Unit, OnSelectListener {


    /**
     * The event is cached before the try block, so it stays cached even when building the ad
     * summary or reporting throws; those failures are only logged.
     */
    override fun onTrackEvent(j: TrackEvent) {
        val ownerc = owner as AdManager
        Timber.tag("TrackHelper").d("${j.positionNum()} 加入缓存")
        ownerc.ensureInitialized()
        // 缓存事件，过期时间为当前时间加上配置的分钟数
        val locat_expire: Long = System.currentTimeMillis() + TsConfig.expireMinutes * 60000L
        ownerc.trackCache.add(CachedTrackEvent(j, locat_expire))
        try {
            var adInfoList = ""
            val adData = j.adData()
            if (adData != null) {
                for (adPosInfo in adData.ads) {
                    val ad = adPosInfo.ad
                    // Each ad appends name[id]unit[unitId] and then a pipe, so two ads give two
                    // pipe-terminated segments, and no ad data gives an empty string.
                    adInfoList += "${ad.networkName}[${ad.networkId}]${ad.unitName}[${ad.unitId}]"
                    adInfoList += "|"
                }
            }
            val appKey = j.channelNum()
            // Without a channel number nothing is reported, although the event stays cached.
            if (appKey != null) {
                TsConfig.reporter?.report(appKey, adInfoList)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        Timber.tag("TrackHelper")
            .d("after add, size=${ownerc.trackCache.size}, channelNum=${j.channelNum()}, postionNum=${j.positionNum()}")
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        var ownerc = owner as DoubanListFragment
        view.let {
            val context = ownerc.requireContext()
            // The tapped row's item must be a DoubanMovie; it is passed with the fragment's
            // context to the host activity's launcher.
            FragmentHostActivity2.launcher.startDoubanMovie(context, adapter.getItem(i) as NewDoubanMovie)
        }
    }


    override fun onSelect(i: Int, s: String?) {
        val ownerc = owner as MainActivity
        val intent = Intent(ownerc, CommonWebActivity::class.java)
        if (s != null) {
            intent.putExtra(
                "url",
                if (!s.startsWith("http", false) && s.contains(".")) "https://$s" else s
            )
        }
        ownerc.startActivity(intent)
    }

    override fun onRefresh() {
        var ownerc = owner as MovieHomeFragment
        ownerc.refreshIfStale()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, a0: Int) {
        // kind chooses the owner: 4 TvCatalogDetailFragment, 3 LiveDetailFragment, 0
        // MovieDetailFragment, 2 DuanjuDetailFragment; any other value, including 1, means a
        // CenterListPopup.
        when (kind) {
            4 -> {
                var ownerc = owner as TvCatalogDetailFragment
                ownerc.lifecycleScope.launch { ResolutionSelectCoroutine(ownerc, a0).run() }
            }
            3 -> {
                var ownerc = owner as LiveDetailFragment

                val adapter = ownerc.mPlayerSourceAdapter
                // The title is read only for the log line.
                val title = (adapter.data[a0] as Media).title
                Timber.tag("LiveDetailFragment").d("on select source, title=$title")
                val i = a0
                // Tapping the source that is already playing is ignored.
                if (i != ownerc.sourcePosition) {
                    ownerc.playSource(i, false)
                }
            }
            0 -> {
                val ownerc = owner as MovieDetailFragment
                ownerc.lifecycleScope.launch { ownerc.playSeriesIndex(a0, true, false) }
            }
            2 -> {
                val ownerc = owner as DuanjuDetailFragment
                Timber.tag("DuanjuDetail").d("onEpisodeClick, mVideoView=${ownerc.nodeIndex}, postion=${a0}")
                // Tapping the episode that is already current is ignored.
                if (a0 != ownerc.nodeIndex) {
                    // nodeIndex is updated before the loader is launched, and the loader receives
                    // only the fragment.
                    ownerc.nodeIndex = a0
                    val view = ownerc.mVideoView
                    var parent = view.parent
                    // The player view is detached only from a FrameLayout parent; under any other
                    // parent it stays attached.
                    if (parent is FrameLayout) {
                        val parent = parent as FrameLayout
                        parent.removeView(view)
                    }
                    // The chosen index is saved on the IO dispatcher, while loading starts
                    // separately on the lifecycle scope's main dispatcher, so the two steps run in
                    // no fixed order.
                    ownerc.lifecycleScope.launch(Dispatchers.IO) { VideoDataRepository.updateOrSaveVNode(ownerc.mVideo.id, ownerc.mVideo.source, a0) }
                    ownerc.lifecycleScope.launch { CacheVideoNodeCoroutine2(ownerc, false, true).load() }
                }
            }
            else -> {
                var ownerc = owner as CenterListPopup
                Timber.tag("Popup").d("onItemClick, view=${view.id}, postion=${a0}")
                // 将网址复制到剪贴版
                if (view.id == R.id.ww) {
                    try {
                        val adapter = ownerc.mAdapter
                        val url = (adapter.data[a0] as Source).url
                        val clipboard = ownerc.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The clip has a null label and holds only the url text.
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, url))
                        AnalyticsHub.showToast(ownerc.context.getString(R.string.copy_share_text_success))
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }// 打开网址
                else if (view.id == R.id.k7) {
                    try {
                        val helper = AppUtils.helper
                        val context = ownerc.context
                        val adapter = ownerc.mAdapter
                        helper.openUrlInBrowser(context, (adapter.data[a0] as Source).url)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }
    }

    override fun transform(l: Long): Long {
        var ownerc = owner as Transformer
        // Delegates the value unchanged to owner, which must itself be a Transformer.
        return ownerc.transform(l)
    }

    override fun invoke(o: Any) {
        // As a plain function, the argument must be an RxJava Disposable, and it is disposed.
        var handler = o as ConnectionHandler
        handler.dispose()
    }
}
