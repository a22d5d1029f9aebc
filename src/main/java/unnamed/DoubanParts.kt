/*
 * Holds the Douban list screens' grid adapter and the tab-strip adapters for their filter rows.
 * PickTabsAdapter builds each tab from the shared indicator and title view. On a tap, it moves the
 * navigator's selection, redraws the strip and only then calls onPick. The subclasses only supply
 * their titles and what a pick changes on their fragment before it reloads. TabAdapter builds the
 * same kind of strip but hands its taps to TabClickListener.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import anime.free.hd.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.haozhang.lib.SlantedTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** One title of Douban's subject search (DoubanListFragment's DoubanSubject); NewDoubanResult lists them. */
data class DoubanItem(
    var id: String? = null,
    var title: String? = null,
    var url: String? = null,
    var cover: String? = null,
    var rate: String? = null,
)

/** DoubanListFragment's grid: cover, title and rating of each title. */
class ItemAdapter(items: MutableList<DoubanItem>) :
    BaseQuickAdapter<DoubanItem, BaseViewHolder>(R.layout.fp, items), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: DoubanItem) {
        val cover = holder.getView<ImageView>(R.id.ql)
        // A missing or blank cover clears any earlier image request on the recycled cell, so the
        // old cover does not linger.
        item.cover?.takeIf { it.isNotBlank() }?.let { Glide.with(cover).load(it).centerCrop().placeholder(R.drawable.c1).into(cover) }
            ?: Glide.with(cover).clear(cover)
        holder.setText(R.id.a15, item.title.orEmpty())
        holder.getView<View>(R.id.ti).visibility = View.GONE
        holder.getView<View>(R.id.wi).visibility = View.GONE
        val score = holder.getView<SlantedTextView>(R.id.ua)
        score.setText(item.rate.orEmpty())
        // The rating badge hides when the rating is null or blank.
        score.visibility = if (item.rate.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}

/** A tab strip over [titles]; a tap marks the tab and hands its index to [onPick]. */
abstract class PickTabsAdapter(private val navigator: CommonNavigator) : CommonNavigatorAdapter() {
    /**
     * Read on every call, so the strip follows the fragment's current list whenever it is redrawn.
     */
    abstract val titles: List<String?>

    abstract fun onPick(index: Int)

    override fun getCount(): Int = titles.size

    override fun getIndicator(context: Context): IPagerIndicator = tabIndicator(context)

    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
        tabTitleView(context, titles.getOrNull(index)) {
            // The selection moves before onPick runs, so the tapped tab is highlighted while the
            // new load is under way.
            navigator.onPageSelected(index)
            navigator.notifyDataSetChanged()
            onPick(index)
        }
}

/** DoubanListFragment's kinds (film, series, ...): a tap loads that kind. */
class ThemeTabAdapter(private val fragment: DoubanListFragment, navigator: CommonNavigator) : PickTabsAdapter(navigator) {
    override val titles: List<String?> get() = fragment.mThemeList

    override fun onPick(index: Int) {
        // The picked theme is stored first, so it is in place when reloadData runs.
        fragment.mCurrentTheme = fragment.mThemeList[index]
        fragment.reloadData()
    }
}

/**
 * A row of choices: one Douban filter ([values] under [key]) of DoubanListFragment, or the themes
 * of MovieCommonFragment; a tap selects it and loads again.
 */
class ThemeNavigatorAdapter private constructor(
    private val values: List<Any>,
    private val douban: DoubanListFragment?,
    private val key: String?,
    private val movies: MovieCommonFragment?,
    navigator: CommonNavigator,
) : PickTabsAdapter(navigator) {

    /**
     * This is the Douban filter row: its values are plain strings, and key names the filter they
     * set.
     */
    constructor(values: List<String>, fragment: DoubanListFragment, key: String, navigator: CommonNavigator) :
        this(values, fragment, key, null, navigator)

    /**
     * This is the theme row: its values come from the fragment's pendingList, and no filter key is
     * used.
     */
    constructor(fragment: MovieCommonFragment, navigator: CommonNavigator) :
        this(fragment.pendingList, null, null, fragment, navigator)

    override val titles: List<String?>
        get() = values.map { (it as? Category)?.title ?: it as? String }

    override fun onPick(index: Int) {
        val value = values[index]
        // In the Douban branch, the tapped string becomes the value stored under key in
        // selectedFilters, and the list reloads.
        if (douban != null && key != null) {
            douban.selectedFilters[key] = value as String
            douban.reloadData()
        } else if (movies != null) {
            movies.currentTheme = value as Category
            movies.refreshData()
        }
    }
}

/** DoubanTopFragment's ranking kinds: a tap loads that ranking. */
class TopNavAdapter(private val fragment: DoubanTopFragment, navigator: CommonNavigator) : PickTabsAdapter(navigator) {
    override val titles: List<String?> get() = fragment.themes

    override fun onPick(index: Int) {
        // currentTheme is set before refreshData runs, so the refresh loads the picked ranking.
        fragment.currentTheme = fragment.themes[index]
        fragment.refreshData()
    }
}

/** One row of MovieCommonFragment's catalog filters ([titles] of one type); a tap is TabClickListener's. */
class TabAdapter(
    private val titles: List<Catalog>,
    private val fragment: MovieCommonFragment,
    private val navigator: CommonNavigator,
) : CommonNavigatorAdapter() {
    override fun getCount(): Int = titles.size

    override fun getIndicator(context: Context): IPagerIndicator = tabIndicator(context)

    override fun getTitleView(context: Context, index: Int): IPagerTitleView =
        tabTitleView(context, titles[index].title) { TabClickListener(titles, index, fragment, navigator).onClick(null) }
}
