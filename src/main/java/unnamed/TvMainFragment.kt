package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import ggg.dd.databinding.FragmentCommonListBinding
import ggg.dd.databinding.FragmentZhiboWithTablayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * The home screen's live tab (FragmentPageAdapter): the themes of the live and sport sources are
 * read, CatalogByThemeLoader loads their catalogs, and each catalog title becomes a tab whose page
 * lists the videos of every catalog under that title.
 */
class TvMainFragment : BaseFragment<FragmentZhiboWithTablayoutBinding>() {
    /** Catalogs by source id + theme id, as the loader files them. */
    val catalogsBySourceAndId = HashMap<String, MutableList<Catalog>>()

    /** Each tab title's catalogs, with the theme they came from. */
    val entriesByTitle = HashMap<String, MutableList<VideoEntryWrapper>>()

    /** The first catalog of each title: one tab each. */
    val uniqueCatalogs = ArrayList<Catalog>()
    var commonNavigator: CommonNavigator? = null
    var pagerAdapter: TabPagerAdapter? = null

    private var loaded = false

    override fun onResume() {
        super.onResume()
        // Loads when the tab is first shown, not when the home pager creates it.
        if (loaded) return
        loaded = true
        showLoading()
        lifecycleScope.launch {
            val sources = (AppConfigHelper.getZhiboSourceTypeList() + AppConfigHelper.getSportSourceTypeList()).distinct()
            val themes = withContext(Dispatchers.IO) {
                sources.flatMap { id ->
                    AppConfigHelper.getSource(id).fetchThemes(1).catch { it.printStackTrace() }.toList()
                        .onEach { if (it.source == 0L) it.source = id }
                }
            }
            if (themes.isEmpty()) dismissLoading() else CatalogByThemeLoader(themes, this@TvMainFragment).load()
        }
    }

    fun dismissLoading() = hideLoadingDialog()
}

/** One catalog under a tab title, with the theme (and so the source) it came from. */
data class VideoEntryWrapper(val catalog: Catalog, val category: Category)

/** The catalogs of one theme, as CatalogByThemeLoader asks for them (page, theme). */
object CatalogRepository {
    fun DataSource3.loadCatalog(page: Int, category: Category): Flow<Catalog> = catalogsOf(page, category, null)
}

/** The live tab's pages: one TvCatalogPageFragment per unique catalog title. */
class TabPagerAdapter(var fragment: TvMainFragment) : FragmentStateAdapter(fragment) {
    var items: List<Catalog> = emptyList()
    var count = 0

    override fun getItemCount(): Int = count

    /** A title whose catalogs all come from sport sources gets the sport page (matches by day), others the video grid. */
    override fun createFragment(position: Int): Fragment {
        val title = items[position].title
        val entries = fragment.entriesByTitle[title].orEmpty()
        val sports = AppConfigHelper.getSportSourceTypeList()
        val page = if (entries.isNotEmpty() && entries.all { sports.contains(it.category.source) }) SportListFragment() else TvCatalogPageFragment()
        return page.apply { arguments = bundleOf("title" to title) }
    }
}

/** Reports the live tab's page turns under the tab's title, as the other home tabs do. */
class MainPageChangeListener(private val fragment: TvMainFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val title = fragment.uniqueCatalogs.getOrNull(position)?.title ?: return
        (fragment.activity as? BaseFragmentActivity)?.trackEvent(title)
    }
}

/** One live tab page: the videos of every catalog under its title; a click opens the video. */
class TvCatalogPageFragment : BaseFragment<FragmentCommonListBinding>() {
    private val adapter = VideoAdapter(AdapterClickListener(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        val title = requireArguments().getString("title")
        val entries = (parentFragment as? TvMainFragment)?.entriesByTitle?.get(title).orEmpty().toList()
        lifecycleScope.launch {
            val videos = withContext(Dispatchers.IO) {
                entries.flatMap { entry ->
                    AppConfigHelper.getSource(entry.category.source).loadCatalogVideos(1, entry.catalog)
                        .catch { it.printStackTrace() }.toList()
                }
            }
            adapter.setList(videos)
            binding.refreshLayout.isRefreshing = false
        }
    }
}
