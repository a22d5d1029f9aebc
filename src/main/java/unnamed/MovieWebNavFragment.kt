/*
 * Shows the saved movie sites as a vertical list of group rows and opens a tapped site in
 * WebViewActivity. Loading starts lazily, on pull-to-refresh or on the status page's retry. All
 * three go through load, which shows the loading dialog and hands the work to
 * MovieWebNavDataLoader in the fragment's lifecycleScope. The adapter is built over groups, so the
 * rows show whatever that list holds.
 */
package unnamed

import af.db.tables.MovieWebNavDb as MovieNav
import af.widget.layoutmanager.LinearLayoutManagerWrapper
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.search.WebViewActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ggg.dd.databinding.FragmentCommonListBinding
import kotlinx.coroutines.launch

/**
 * The movie-site navigation (type 13): the saved sites by group, seeded from the douban_sites list.
 * A tap on a site opens it in the web screen.
 */
class MovieWebNavFragment : LazyLoadFragment<FragmentCommonListBinding>() {

    /** One single-entry map per group: its name and its sites. */
    val groups = ArrayList<HashMap<String, MutableList<MovieNav>>>()
    lateinit var adapter: BaseQuickAdapter<HashMap<String, MutableList<MovieNav>>, BaseViewHolder>
    lateinit var statusLayoutManager: StatusLayoutManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = NavGroupAdapter(groups)
        binding.recyclerView.layoutManager = LinearLayoutManagerWrapper(requireContext())
        binding.recyclerView.adapter = adapter
        // The scroll-to-top button of the shared list layout is hidden on this screen.
        binding.btnTop.visibility = View.GONE
        // The lazy first load, pull-to-refresh and retry all run the same load.
        binding.refreshLayout.setOnRefreshListener { load() }
        statusLayoutManager = StatusLayoutManager.Builder(binding.refreshLayout)
            .setListener(object : OnRetryClickListener {
                override fun onRetryClick() = load()
            })
            .build()
    }

    override fun onLazyLoad() = load()

    /**
     * Every call shows the loading dialog and launches a new coroutine, which is cancelled with
     * the fragment's lifecycle.
     */
    private fun load() {
        showLoadingDialog()
        lifecycleScope.launch { MovieWebNavDataLoader(this@MovieWebNavFragment).getData() }
    }

    /** A group: its name, then its sites one per line. */
    private class NavGroupAdapter(list: MutableList<HashMap<String, MutableList<MovieNav>>>) :
        BaseQuickAdapter<HashMap<String, MutableList<MovieNav>>, BaseViewHolder>(0, list) {

        /**
         * Row views are built in code, which is why the adapter passes 0 as its layout. Each row
         * is a full-width vertical LinearLayout that convert fills.
         */
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            BaseViewHolder(LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })

        override fun convert(holder: BaseViewHolder, item: HashMap<String, MutableList<MovieNav>>) {
            val box = holder.itemView as LinearLayout
            // Rows are recycled, so the previous group's views are cleared first. Without this,
            // headings and sites would pile up on each bind.
            box.removeAllViews()
            // 8dp in pixels: at density 2.0 that is 16 px. Sites get twice that on the left, 32
            // px, which indents them under the heading.
            val pad = (8 * box.resources.displayMetrics.density).toInt()
            // Each map holds one entry, so this runs once per row: a bold heading, then one
            // tappable line per site.
            item.forEach { (group, navs) ->
                box.addView(TextView(context).apply {
                    text = group
                    setTypeface(typeface, Typeface.BOLD)
                    setPadding(pad, pad, pad, pad)
                })
                navs.forEach { nav ->
                    box.addView(TextView(context).apply {
                        text = nav.name
                        setPadding(pad * 2, pad, pad, pad)
                        setOnClickListener { WebViewActivity.launcher.start(context, nav.url, nav.name) }
                    })
                }
            }
        }
    }
}
