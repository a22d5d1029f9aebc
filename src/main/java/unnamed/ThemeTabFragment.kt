/*
 * Shows one source's themes as tabs: a CommonNavigator tab strip above a pager whose pages are
 * MovieCommonFragment instances. sourceId comes from the arguments or from saved state. setupViews
 * builds the tab strip, the pager adapter and the snackbar. loadDefaultThemes then fills
 * themeGroups and themeTitles from a flow read on the IO dispatcher. The tab strip adapter and
 * ThemePagerAdapter both read themeTitles, and createFragment turns each title's Category list
 * into page arguments. setupViews must run before loadDefaultThemes, because the loader uses the
 * lateinit navigator and pager adapter.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import com.google.android.material.snackbar.Snackbar
import ggg.dd.databinding.FragmentMovieTablayoutBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.MagicIndicatorPageCallback as IndicatorPageChangeCallback

class ThemeTabFragment : BaseFragment<FragmentMovieTablayoutBinding>(), ThemePagerAdapter.Callback {

    private lateinit var themePagerAdapter: ThemePagerAdapter
    /**
     * Id of the source whose themes are shown; 0 until read from arguments or saved state.
     */
    private var sourceId: Long = 0
    private lateinit var commonNavigator: CommonNavigator
    private lateinit var commonNavigatorAdapter: CommonNavigatorAdapter
    /**
     * Maps each theme title to its Category list, in load order. Being non-empty is what stops
     * loadDefaultThemes from loading again.
     */
    private val themeGroups: MutableMap<String, List<Category>> = LinkedHashMap()
    /**
     * Tab titles in display order; a title can appear here twice while themeGroups holds it once.
     */
    private val themeTitles = ArrayList<String>()

    /**
     * Created in setupViews and shown only when loading yields no themes.
     */
    private var snackbar: Snackbar? = null

    /**
     * Looks up the page's title in themeGroups; when the title is absent, the page gets only
     * sourceId and the two flags, with no featureThemeList.
     */
    override fun createFragment(position: Int): Fragment {
        val themeName = themePagerAdapter.getTitle(position)
        val categories: List<Category>? = themeGroups[themeName]
        Timber.e("createFragment $categories")
        return MovieCommonFragment().apply {
            arguments =
                Bundle().apply {
                    putSerializable("enum", sourceId)
                    putSerializable("needInitData", false)
                    putSerializable("featureOrAllType", true)
                    // The list travels as a Gson JSON string, not as a Serializable.
                    categories?.let { putString("featureThemeList", com.google.gson.Gson().toJson(it)) }
                }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // The arguments must hold a Long under sourceId; a missing or non-Long value makes
            // this cast throw.
            sourceId = requireArguments().getSerializable("sourceId") as Long
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // dismiss() reports the manual dismiss event (3)
        snackbar?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. The non-empty check in loadDefaultThemes makes repeats no-ops once
        // themes are loaded, and retries while none are.
        loadDefaultThemes()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Kept so that onViewStateRestored can bring sourceId back after the fragment is
        // recreated.
        outState.putSerializable("sourceId", sourceId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // The saved value replaces whatever onAttach read.
            sourceId = savedInstanceState.getSerializable("sourceId") as Long
            Timber.d("onViewStateRestored $sourceId")
            // onViewCreated has already built this view (its pager has the adapter, which the
            // pager's restored state went to) and onResume loads the themes, so both are done here
            // only for a view that has no adapter yet.
            if (binding.viewPager.adapter == null) {
                setupViews()
                loadDefaultThemes()
            }
        }
    }

    /**
     * Loads the source's themes once; each theme is put in its own group under its title.
     */
    fun loadDefaultThemes() {
        Timber.e("loadDefaultThemes started ${themeGroups.size}")
        lifecycleScope.launch {
            // Checked inside the main-thread coroutine, so it sees groups stored by an earlier
            // completed run.
            if (themeGroups.isNotEmpty()) {
                return@launch
            }

            showLoading()
            Timber.d("loadDefaultThemes loading")
            // Loading runs on the IO dispatcher; the finished list comes back to the main thread
            // before any view is touched.
            val categories = withContext(Dispatchers.IO) {
                val source = AppConfigHelper.getSource(sourceId)
                val flow = DataSource3.loadThemes(source, 1)
                buildList {
                    // A failing flow is logged and ends the collection. Themes emitted before the
                    // failure are kept; if there are none, the empty branch below runs.
                    flow.catch { e ->
                        Timber.w(e)
                    }.collect {
                        Timber.e("loadDefaultThemes loading $it")
                        add(
                            Category(
                                it.id,
                                it.title,
                                it.videoNum,
                                sourceId,
                                it.catalog,
                                it.filter
                            )
                        )
                    }
                }
            }

            // Existing groups are replaced only by a non-empty result. Example: themes titled A,
            // B, A give themeTitles [A, B, A], while themeGroups maps A to the third theme, so
            // both A tabs show that theme.
            categories.takeIf { it.size > 0 }?.let {
                themeGroups.clear()
                themeTitles.clear()
                it.forEach { theme ->
                    themeGroups[theme.title] = ArrayList<Category>().apply {
                        add(theme)
                    }
                    themeTitles.add(theme.title)
                }
            }

            Timber.d("loadDefaultThemes titles ${themeTitles.size}")
            // Passed to the pager adapter again now that the list contents have changed.
            themePagerAdapter.setTitles(themeTitles)

            if (themeTitles.isNotEmpty()) {
                // Keeps every theme page alive. With 5 titles the limit is 5, more than the 4
                // other pages, so no page is dropped while swiping.
                binding.viewPager.offscreenPageLimit = themeTitles.size
            } else {
                // The callback gets this fragment and is attached before the snackbar shows.
                val resources = EmptyThemesCallback(this@ThemeTabFragment)
                snackbar?.addCallback(resources)
                snackbar?.show()
            }

            // Rebuilds the tabs, because getCount and getTitleView read themeTitles directly.
            commonNavigator.adapter.notifyDataSetChanged()

            // Reached on both the empty and the non-empty path, so the loading shown above is
            // hidden either way.
            hideLoadingDialog()
        }
    }

    /**
     * Builds the tab strip, the pager adapter and the snackbar. loadDefaultThemes relies on all
     * three, so this must run first.
     */
    fun setupViews() = binding.run {
        cateMenu.visibility = View.GONE
        commonNavigator = CommonNavigator(context)
        commonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return themeTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.apply {
                    setColors(ContextCompat.getColor(context, R.color.sa))
                    mode = LinePagerIndicator.MODE_WRAP_CONTENT
                }
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView = ColorTransitionPagerTitleView(context)
                clipPagerTitleView.apply {
                    normalColor = ContextCompat.getColor(context, R.color.e3)
                    selectedColor = ContextCompat.getColor(context, R.color.sa)
                    // An index beyond the titles leaves the tab blank, with no click handler.
                    if (index < themeTitles.size) {
                        text = themeTitles[index]
                        setOnClickListener {
                            // Tapping a tab scrolls the pager to that page with animation.
                            viewPager.setCurrentItem(index, true)
                        }
                    }
                }
                return clipPagerTitleView
            }
        }

        magicIndicator.setNavigator(commonNavigator)
        commonNavigator.adapter = commonNavigatorAdapter
        viewPager.registerOnPageChangeCallback(IndicatorPageChangeCallback(magicIndicator))

        // The fragment is the adapter's callback, so pages come from createFragment above.
        themePagerAdapter = ThemePagerAdapter(this@ThemeTabFragment)
        themePagerAdapter.setTitles(themeTitles)
        themePagerAdapter.callback = this@ThemeTabFragment
        viewPager.adapter = themePagerAdapter

        // Anchored to the pager and created once per view; onDestroyView dismisses it.
        snackbar = Snackbar.make(viewPager, R.string.no_data, Snackbar.LENGTH_LONG)
    }

    companion object
}
