/*
 * The fragment holds all of the sport list's state, and the top-level insertItem functions change
 * it one day or one video at a time. A day header must be inserted before its videos, so that a
 * video finds its header and lands under it. Otherwise its row goes to the end. sportGroups merges
 * videos of the same match from several sources into one row. After each insert,
 * updateDayPositions rebuilds the map of header indexes that the day strip scrolls to. These
 * indexes are data indexes; adapter positions are one header larger, because the strip sits in the
 * list as an adapter header.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import anime.free.hd.R
import app.search.PlayerActivity
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import ggg.dd.databinding.FragmentCommonListBinding
import kotlinx.coroutines.launch

/*
 * The live tab's sport page (TvMainFragment's pager shows it for a title whose catalogs all come
 * from sport sources): SportListDataLoader fetches the videos of the title's catalogs, each match
 * (SportGroup: the videos of every source that shows it) becomes one SportAdapter2 row under its
 * day, the days also stand in a strip above the list, and a click opens the match on the live
 * page (PlayerActivity isLive -> LiveDetailFragment) with all its sources.
 */
class SportListFragment : BaseFragment<FragmentCommonListBinding>() {
    /** The page SportListDataLoader asks for (1 on a refresh). */
    var page = 1

    /** The catalogs of this page's title, each with the source it came from. */
    val cachedItems = ArrayList<Catalog>()

    /** Source + id of each video already in the list. */
    val pending = HashSet<String>()

    /** The days that have a header. */
    val dayKeys = HashMap<String, String>()

    /** The days in the strip, in order. */
    val dayItems = ArrayList<String>()

    /** Each day's header position in the list. */
    val dayPositions = HashMap<String, Int>()

    /** The match rows by match key. */
    val sportGroups = HashMap<String, SportGroup>()

    /**
     * Both adapters belong to the fragment, not the view, so their rows survive a rebuilt view.
     * Only the strip RecyclerView is new each time.
     */
    val mDayAdapter = SportDayAdapter()
    val mAdapter = SportListAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the parent is not a TvMainFragment or has nothing for this title, cachedItems stays
        // empty.
        val title = arguments?.getString("title")
        // Clearing first stops a rebuilt view from adding the title's catalogs a second time.
        cachedItems.clear()
        (parentFragment as? TvMainFragment)?.entriesByTitle?.get(title).orEmpty().forEach {
            cachedItems.add(it.catalog.copy().apply { source = it.category.source })
        }
        val days = RecyclerView(requireContext())
        days.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        days.adapter = mDayAdapter
        // Example: a day at data index 4 with one header is scrolled to position 5, and offset 0
        // puts it at the top. A day with no known position is ignored.
        mDayAdapter.setOnItemClickListener { _, _, position ->
            val at = dayPositions[mDayAdapter.getItem(position)] ?: return@setOnItemClickListener
            (binding.recyclerView.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(at + mAdapter.headerLayoutCount, 0)
        }
        // A new view (the page came back) gets a new strip, not a second one.
        mAdapter.removeAllHeaderView()
        mAdapter.addHeaderView(days)
        // Day headers are Strings, so the as? cast makes taps on them do nothing.
        mAdapter.setOnItemClickListener { _, v, position ->
            val group = mAdapter.getItem(position) as? SportGroup ?: return@setOnItemClickListener
            launchLive(v.context, group.videos)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        binding.btnTop.setOnClickListener { binding.recyclerView.scrollToPosition(0) }
        binding.refreshLayout.setOnRefreshListener {
            // A pull to refresh starts a fresh load with refresh true.
            lifecycleScope.launch { SportListDataLoader(true, this@SportListFragment).load() }
        }
        // The spinner is set by hand before the first load; scrollToTop turns it off.
        binding.refreshLayout.isRefreshing = true
        // lifecycleScope belongs to the fragment, not its view, so the load can finish after the
        // view is gone (see scrollToTop).
        lifecycleScope.launch { SportListDataLoader(true, this@SportListFragment).load() }
    }

    /** The header position of each day, after a row came in. */
    fun updateDayPositions() {
        // Every insert shifts later indexes, so the map is rebuilt in full rather than patched.
        // Rows are SportGroups and only day headers are Strings.
        dayPositions.clear()
        mAdapter.data.forEachIndexed { i, item -> if (item is String) dayPositions[item] = i }
    }
}

/** One match of the sport list: the videos (one per source) that show it; the first one's [Video.sport] heads the row. */
class SportGroup(val videos: MutableList<Video> = ArrayList())

/** The sport list: day headers (String) and match rows (SportGroup, SportAdapter2). */
class SportListAdapter : BaseProviderMultiAdapter<Any>() {
    init {
        addItemProvider(SportAdapter2())
        addItemProvider(SportDayProvider())
    }

    /**
     * Type 1 matches SportDayProvider; any item that is not a SportGroup, that is a day String,
     * gets it.
     */
    override fun getItemType(data: List<Any>, position: Int): Int = if (data[position] is SportGroup) 0 else 1

    fun replaceAll(list: Collection<Any>) = setList(list)
}

/** A day header of the sport list. */
class SportDayProvider : BaseItemProvider<Any>() {
    override val itemViewType: Int = 1
    override val layoutId: Int = R.layout.es

    override fun convert(helper: BaseViewHolder, item: Any) {
        // The header text is the day string itself.
        helper.setText(R.id.a2t, item.toString())
    }
}

/** The strip of days above the sport list; a click scrolls the list to that day. */
class SportDayAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.es) {
    /** A day takes the width of its text in the strip. */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Only the strip widens its cells this way; the list's headers use the same layout es
        // unchanged.
        viewHolder.itemView.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.a2t, item)
    }

    fun replaceAll(list: Collection<String>) = setList(list)
}

/** SportListDataLoader's reset before a refresh (the fragment's initVideoData). */
suspend fun initVideoData(fragment: SportListFragment) = fragment.initVideoData()

/** The loader's list key of a video: its source and id joined ("3" + "abc" = "3abc"). */
operator fun Long.plus(text: String): String = toString() + text

/** A day header: in the strip and the list, in date order. */
fun insertItem(fragment: SportListFragment, day: String) {
    val days = fragment.dayItems
    // Days are compared as strings, so the order is string order. With ["A", "C"], adding "B"
    // gives index 1, and adding "D" finds nothing and goes to index 2 at the end.
    var index = days.indexOfFirst { it > day }
    if (index < 0) index = days.size
    days.add(index, day)
    fragment.mDayAdapter.addData(index, day)
    val data = fragment.mAdapter.data
    // Before the header of the next later day, or at the end.
    val next = if (index + 1 < days.size) data.indexOf(days[index + 1]) else -1
    fragment.mAdapter.addData(if (next < 0) data.size else next, day)
    fragment.updateDayPositions()
}

/** A video: joins the row of its match (another source of it), or starts a row under its day, by start time. */
fun insertItem(fragment: SportListFragment, video: Video) {
    val sport = video.sport
    // A video with no sport data is keyed by its title alone. Two sources merge only if day, time,
    // both player names and title are all equal.
    val key = if (sport == null) video.title else "${sport.day}|${sport.time}|${sport.player1.name}|${sport.player2.name}|${sport.title}"
    val adapter = fragment.mAdapter
    val group = fragment.sportGroups[key]
    if (group != null) {
        group.videos.add(video)
        // The row is redrawn at its adapter position: its data index plus the strip header.
        adapter.notifyItemChanged(adapter.data.indexOf(group) + adapter.headerLayoutCount)
        return
    }
    val row = SportGroup(mutableListOf(video))
    fragment.sportGroups[key] = row
    val data = adapter.data
    var at = data.size
    if (sport != null) {
        // The search starts right after the day's header. If that header is not in the list yet,
        // the row is appended at the end.
        val header = data.indexOf(sport.day)
        if (header >= 0) {
            at = header + 1
            // The search moves past rows that start at or before this time and stops at a later
            // row or the next day header (a String). With rows at 100 and 300, a match at 200 goes
            // between them, and a second match at 100 goes after the first one.
            while (at < data.size && data[at] is SportGroup && ((data[at] as SportGroup).videos[0].sport?.time ?: 0) <= sport.time) at++
        }
    }
    adapter.addData(at, row)
    fragment.updateDayPositions()
}

/** Stops the refresh indicator; on a refresh the list stays at its top while rows come in. */
fun scrollToTop(fragment: SportListFragment, refresh: Boolean) {
    // The load can finish after the view was destroyed, when the binding must not be touched.
    if (fragment.view == null) return
    fragment.binding.refreshLayout.isRefreshing = false
    if (refresh) fragment.binding.recyclerView.scrollToPosition(0)
}

/** Opens a match on the live page (PlayerActivity isLive: LiveDetailFragment reads "videos"). */
fun launchLive(context: Context, videos: List<Video>) {
    val intent = Intent(context, PlayerActivity::class.java)
    intent.putExtra("isLive", true)
    // The whole list of sources goes to the live page as one JSON string extra.
    intent.putExtra("videos", Gson().toJson(videos))
    context.startActivity(intent)
}

/** SportAdapter2's clock (TimeHelper = TimeUtils). */
fun TimeUtils.currentTimeMillis(): Long = now()

/** SportAdapter2's start time of a match: [seconds] as "HH:mm" (DateHelper = AppUtils). */
fun AppUtils.Utils.formatTime(seconds: Long): String = formatHourMinute(seconds * 1000)
