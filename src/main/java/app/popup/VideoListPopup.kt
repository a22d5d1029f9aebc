/*
 * A bottom sheet that shows videos in a three-column grid, paging through an in-memory list twelve
 * items at a time. onCreate builds the adapter and grid, forwards item clicks to the callback,
 * wires load-more to loadPage and loads page 1. Each page that yields items advances pageIndex, so
 * the next load-more request asks for the following slice. The list, title and callback come from
 * the four-argument constructor; with the one-argument constructor the list starts empty, so the
 * first load turns load-more off at once.
 */
package app.popup

import af.widget.layoutmanager.GridLayoutManagerWrapper
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import anime.free.hd.R
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.ScreenUtils
import unnamed.Video
import unnamed.VideoAdapter
import unnamed.VideoCallback

class VideoListPopup : BottomPopupView {
    override fun getImplLayoutId(): Int {
        return R.layout.i8
    }

    /**
     * Caps the sheet at 80% of screen height, e.g. a 2000 px screen gives 1600.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.getScreenHeight(context) * 0.8).toInt()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private var auto = true

    /**
     * The next page to load, 1-based; it is bumped on the main thread after each page that yields
     * items.
     */
    private var pageIndex: Int = 1

    private var pageSize: Int = 12

    override fun onCreate() {
        mRecyclerView = findViewById(R.id.ul)
        mAdapter = VideoAdapter(arrayListOf()).apply {
            setOnItemClickListener { adapter, view, position ->
                mCallback?.onItemClick(adapter, view, position)
            }
        }
        mLayoutManager = GridLayoutManagerWrapper(context, 3)
        mRecyclerView?.layoutManager = mLayoutManager
        mRecyclerView?.adapter = mAdapter
        // The title is applied only when it is non-null and non-empty; otherwise the layout's own
        // text stays.
        mTitle?.also {
            if (it.isNotEmpty()) {
                findViewById<TextView>(R.id.tt).text = it
            }
        }
        mAdapter?.loadMoreModule?.setOnLoadMoreListener {
            loadPage(pageIndex)
        }
        loadPage(1)
    }

    var mRecyclerView: RecyclerView? = null
    private var mAdapter: VideoAdapter? = null
    private var mLayoutManager: GridLayoutManagerWrapper? = null
    private var mFootViewClickListener: View.OnClickListener? = null

    internal var videoList = mutableListOf<Video>()
    private var mTitle: String? = null

    private var mCallback: VideoCallback? = null

    /** The pick's callback, and whether a pick closes the popup (DispatchListener). */
    val callback: VideoCallback?
        get() = mCallback

    val autoLoadEnabled: Boolean
        get() = auto

    constructor(context: Context) : super(context)

    constructor(context: Context, title: String?, videoList: MutableList<Video>, callback: VideoCallback?) : super(context) {
        // The caller's list reference is kept as is, so later changes to it show up in later
        // pages.
        this.videoList = videoList
        this.mTitle = title
        this.auto = false
        this.mCallback = callback
    }

    /**
     * Page p covers indices (p-1)*12 up to p*12-1, clipped to the list size: with 20 videos, page
     * 2 yields indices 12 to 19 (8 items) and page 3 finds 20 not above 24, so load-more is
     * switched off.
     */
    private fun loadPage(page: Int) {
        Timber.d("loadPage videoData size:${videoList.size}")
        lifecycleScope.launch(Dispatchers.IO) {
            // Pages are cut from the local list; the adapter is updated on the main thread
            val data = arrayListOf<Video>()
            if (videoList.size > (page - 1) * pageSize) {
                for (i in (page - 1) * pageSize until page * pageSize) {
                    if (i < videoList.size) {
                        data.add(videoList[i])
                    }
                }
                withContext(Dispatchers.Main) {
                    Timber.d("loadPage data size:${data.size}")
                    // Page 1 replaces the adapter contents; later pages append.
                    if (page == 1) mAdapter?.setList(data) else mAdapter?.addData(data)
                    mAdapter?.loadMoreModule?.isEnableLoadMore = true
                    pageIndex++
                    mAdapter?.loadMoreModule?.loadMoreComplete()
                }
            } else {
                withContext(Dispatchers.Main) {
                    mAdapter?.loadMoreModule?.isEnableLoadMore = false
                    mAdapter?.loadMoreModule?.loadMoreComplete()
                }
            }
        }
    }

    fun setFootViewClickListener(onClickListener: View.OnClickListener?) {
        this.mFootViewClickListener = onClickListener
    }

    /**
     * Counts the items already shown in the grid, not the full list, and is 0 before onCreate
     * creates the adapter.
     */
    val videoSize: Int
        get() = mAdapter?.data?.size ?: 0

}
