/*
 * Builds a pager and a tab strip that both read the same tabs list. The list starts empty;
 * onItemsLoaded copies the loaded categories from items into it and notifies both, and
 * InitDataCoroutine is started at the end of view setup.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.gson.Gson
import ggg.dd.databinding.FragmentMovieAllBinding
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * All movies of one source ("enum" argument: the source id) by category: a tab strip over the
 * categories InitDataCoroutine loads and filters into [items], each page a MovieCommonFragment fixed
 * to its category ("allMovieTheme"). A tab tap goes through TabClickListener2 (type 0). Nothing in
 * the app opens this screen: MovieAllActivity shows MovieAllFeatureFragment.
 */
class MovieAllFragment : BaseFragment<FragmentMovieAllBinding>() {

    /** The loaded categories by title, in load order. */
    val items = LinkedHashMap<String, Category>()

    /**
     * Read from the "enum" argument; a missing or non-Long value gives 0, and every page gets the
     * same value.
     */
    var source: Long = 0L

    /** Whether the source has a feature title (then only that category is shown, with no recommend tab). */
    var hasFeatureTitle = false

    /**
     * The pager and the tab strip both take counts and titles from this list, so it must change
     * only inside onItemsLoaded, which notifies both.
     */
    private val tabs = ArrayList<Category>()
    private lateinit var navigator: CommonNavigator

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        source = arguments?.getSerializable("enum") as? Long ?: 0L
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size

            // Each page gets its category as Gson JSON under allMovieTheme, with the fixed flags
            // needInitData true and featureOrAllType false.
            override fun createFragment(position: Int): Fragment = MovieCommonFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("enum", this@MovieAllFragment.source)
                    putString("title", tabs[position].title)
                    putSerializable("needInitData", true)
                    putSerializable("featureOrAllType", false)
                    putString("allMovieTheme", Gson().toJson(tabs[position]))
                }
            }
        }
        navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabs.size

            override fun getIndicator(context: Context): IPagerIndicator = tabIndicator(context)

            // The title view's own click lambda is empty; the listener set after it handles taps
            // through TabClickListener2 with the tab index.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                tabTitleView(context, tabs[index].title) {}.also {
                    (it as View).setOnClickListener(TabClickListener2(this@MovieAllFragment, index, 0))
                }
        }
        binding.magicIndicator.navigator = navigator
        // Keeps the indicator in step when the user swipes the pager.
        binding.viewPager.registerOnPageChangeCallback(MagicIndicatorPageCallback(binding.magicIndicator))
        // Runs on the fragment's lifecycle scope, so the load is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { InitDataCoroutine(this@MovieAllFragment)() }
    }

    /** The categories are in: one tab and page each. */
    fun onItemsLoaded() {
        // tabs is rebuilt from scratch, so a second call replaces the tabs instead of appending to
        // them.
        tabs.clear()
        // items keeps insertion order, so the tabs follow load order; a key put again keeps its
        // first position.
        tabs.addAll(items.values)
        binding.viewPager.adapter?.notifyDataSetChanged()
        navigator.notifyDataSetChanged()
    }
}
