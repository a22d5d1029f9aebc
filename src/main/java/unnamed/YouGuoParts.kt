/*
 * Wires up the short-video screens: the two grid adapters, the scroll, click, refresh and
 * load-more listeners, and suspend function objects. Each of those objects forwards to one
 * fragment method or coroutine helper. Both adapters bind their rows through the shared
 * bindShortVideo and keep the list they are given as their backing data, which they expose as
 * items. ChannelVideoAdapter sends taps to a VideoCallback, while TypeVideoAdapter sends them to
 * whatever itemListener holds when the tap happens. Retry and pull-to-refresh call refreshVideos,
 * and load-more calls loadVideos(false). The task objects pass their refresh flag on to
 * searchUserVideo or SearchMovieVideoCoroutine. configureFlow moves the upstream of a flow onto
 * the IO dispatcher, while the collector stays on its own dispatcher.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import anime.free.hd.R
import app.search.PlayerActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** Shows YouGuoVideoListFragment's "to top" button once its first rows have scrolled out of sight. */
class ScrollListener(private val fragment: YouGuoVideoListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only a LinearLayoutManager or one of its subclasses, such as GridLayoutManager, reports
        // a first visible row; any other manager leaves the button as it is.
        val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
        // Runs on every scroll step in both directions. A first visible position of 9 hides the
        // button, and 10 shows it.
        fragment.binding.btnTop.visibility = if (first >= 10) View.VISIBLE else View.GONE
    }
}

/** Binds a video card of the short-video grid (layout el): cover, title, length and, where [showChannel], the uploader. */
private fun bindShortVideo(holder: BaseViewHolder, item: Video, showChannel: Boolean) {
    val cover = holder.getView<ImageView>(R.id.nw)
    // Only the first cover URL is loaded, cropped to fill, with drawable c1 showing while it
    // loads; a null or empty cover list loads nothing.
    item.cover?.firstOrNull()?.let { Glide.with(cover).load(it).centerCrop().placeholder(R.drawable.c1).into(cover) }
    holder.setText(R.id.a15, item.title)
    holder.setText(R.id.ii, item.duration.orEmpty())
    // A null or blank duration hides the length label rather than showing it empty.
    holder.getView<View>(R.id.ii).visibility = if (item.duration.isNullOrBlank()) View.GONE else View.VISIBLE
    // With showChannel false the uploader text is set to empty rather than hidden, so a recycled
    // row never keeps an earlier name.
    holder.setText(R.id.a3s, if (showChannel) item.channel?.title.orEmpty() else "")
}

/**
 * YouguoVideoFragment's channel grid (type 0): a tap hands the video to [listener]. The fragment
 * sets the grid's [columns] itself.
 */
class ChannelVideoAdapter private constructor(
    @JvmField val items: MutableList<Video>,
    private val listener: VideoCallback,
    private val showChannel: Boolean,
) : BaseQuickAdapter<Video, BaseViewHolder>(R.layout.el, items), LoadMoreModule {

    /**
     * The public constructor starts from an empty list, so rows arrive only through appendItem,
     * replaceItems or later loads.
     */
    constructor(listener: VideoCallback, showChannel: Boolean, columns: Int) : this(ArrayList(), listener, showChannel)

    init {
        // Registered once, at construction; the tapped position is turned into its Video before
        // the callback sees it.
        setOnItemClickListener { _, _, position -> listener.onVideoSelected(getItem(position)) }
    }

    /**
     * Adds one video after the current rows, for results that arrive one at a time.
     */
    fun appendItem(video: Video) = addData(video)

    /**
     * Replaces every row with list, which is what a refresh needs.
     */
    fun replaceItems(list: List<Video>) = setList(list)

    override fun convert(holder: BaseViewHolder, item: Video) = bindShortVideo(holder, item, showChannel)
}

/** YouguoVideoFragment's tag grid (type 1): a tap goes to [itemListener]. */
class TypeVideoAdapter(@JvmField val items: MutableList<Video>) :
    BaseQuickAdapter<Video, BaseViewHolder>(R.layout.el, items), LoadMoreModule {

    @JvmField
    var itemListener: OnItemClickListener? = null

    init {
        // itemListener is read at tap time, so it can be set after construction; while it is null,
        // taps do nothing.
        setOnItemClickListener { adapter, view, position -> itemListener?.onItemClick(adapter, view, position) }
    }

    fun appendItem(video: Video) = addData(video)

    fun replaceItems(list: List<Video>) = setList(list)

    /**
     * The tag grid always shows the uploader line.
     */
    override fun convert(holder: BaseViewHolder, item: Video) = bindShortVideo(holder, item, true)
}

/** The status page's retry of YouguoVideoFragment: loads again. */
class StatusCallback(private val fragment: YouguoVideoFragment) : OnRetryClickListener {
    override fun onRetryClick() = fragment.refreshVideos()
}

/** YouguoVideoFragment's "to top" button. */
class TopButtonListener(private val fragment: YouguoVideoFragment) : View.OnClickListener {
    /**
     * smoothScrollToPosition scrolls through the rows in between rather than jumping straight to
     * the top.
     */
    override fun onClick(v: View?) = fragment.binding.recyclerView.smoothScrollToPosition(0)
}

/** YouguoVideoFragment's load-more ([id] names the call site). */
class LoadStateListener(private val fragment: YouguoVideoFragment, private val id: Int) : OnLoadMoreListener {
    /**
     * Always asks for the next page without refreshing, whichever call site set id.
     */
    override fun onLoadMore() = fragment.loadVideos(false)
}

/** YouguoVideoFragment's pull-to-refresh. */
class PullRefreshListener(private val fragment: YouguoVideoFragment, private val id: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = fragment.refreshVideos()
}

/** A tap on a video of YouguoVideoFragment's tag grid opens its detail screen. */
class VideoItemListener(private val fragment: YouguoVideoFragment, private val id: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A row that is not a Video ends the tap without opening anything.
        val video = adapter.getItem(position) as? Video ?: return
        // 5 and 12 are this screen's fixed launch arguments, passed unchanged to the player
        // launcher.
        PlayerActivity.PlayerLauncher.launchVideoWithDefaults(view.context, video, 5, 12)
    }
}

/** YouguoVideoFragment's channel page load (type 0). */
class LoadChannelVideosTask(private val fragment: YouguoVideoFragment, private val refresh: Boolean, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.searchUserVideo(refresh)
}

/** YouguoVideoFragment's tag search over the movie sources (type 1). */
class LoadTypeVideosTask(private val fragment: YouguoVideoFragment, private val refresh: Boolean, continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * A new SearchMovieVideoCoroutine is built for each load and run inside this coroutine, so the
     * caller suspends until it is done.
     */
    override suspend fun invoke(scope: CoroutineScope) = SearchMovieVideoCoroutine(fragment, refresh).run()
}

/** The follow menu item: follows or unfollows the channel, stored locally. */
class ToggleFollowTask(private val fragment: YouguoVideoFragment, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * A fresh FollowToggleCoroutine runs on each tap, inside this coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = FollowToggleCoroutine(fragment).run()
}

/** Reads whether the channel is followed, for the menu's title. */
class CheckFollowTask(private val fragment: YouguoVideoFragment, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = smallVideoUserFavCheckCoroutine(fragment)
}

/** A channel's video flow as YouguoVideoFragment collects it: fetched on the IO dispatcher. */
fun <T> Flow<T>.configureFlow(): Flow<T> = flowOn(Dispatchers.IO)
