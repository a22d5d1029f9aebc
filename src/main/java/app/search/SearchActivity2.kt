/*
 * Shows paged video search results for a query passed in the launching intent, optionally
 * pre-filled from a JSON-encoded VideoSearch. Pull-to-refresh, the retry listener, a confirmed
 * search and an empty list on resume all call searchData with refresh=true; the adapter's
 * load-more callback calls it with refresh=false. searchData changes the shared page counter and
 * the videos list the adapter was built on, then notifies the adapter. onCreate must create
 * binding and mAdapter before any refresh runs.
 */
package app.search

import androidx.core.content.ContextCompat
import com.google.gson.reflect.TypeToken
import af.widget.layoutmanager.LinearLayoutManagerWrapper
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import com.mancj.materialsearchbar.MaterialSearchBar
import ggg.dd.databinding.ActivitySearchBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import timber.log.Timber
import unnamed.AppConfigHelper
import unnamed.BaseActivity
import unnamed.StatusLayoutManager
import unnamed.OnRetryClickListener
import unnamed.Video
import unnamed.VideoAdapter
import unnamed.VideoSearch

class SearchActivity2 : BaseActivity(), MaterialSearchBar.OnSearchActionListener {

    private lateinit var binding: ActivitySearchBinding

    private lateinit var mAdapter: VideoAdapter
    private lateinit var pagingHelper: StatusLayoutManager

    private var initialVideo: VideoSearch? = null
    private var query: String? = null
    /**
     * Number of the last page requested, starting at 1; searchData moves it forward before a fetch
     * and back when that fetch returns nothing.
     */
    private var page = 1

    private val source = AppConfigHelper.getSource(2L)
    private val videos = ArrayList<Video>();

    override fun createContentView(): View {
        binding = ActivitySearchBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Load-more is turned off during a refresh so scrolling cannot start a second request at the
     * same time; searchData turns it back on when results arrive.
     */
    fun refreshSearch() {
        binding.refreshLayout.isRefreshing = true
        mAdapter.loadMore().isEnableLoadMore = false
        searchData(query!!, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init
        query = intent.getStringExtra("key").toString()

        // When this yields null, onCreate fetches page 1 itself below.
        initialVideo = com.google.gson.Gson().fromJson(intent.getStringExtra("video").toString(), object : TypeToken<VideoSearch>() {}.getType()
        )

        // refresh layout
        binding.refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        binding.refreshLayout.setOnRefreshListener { refreshSearch() }

        mAdapter = VideoAdapter(videos)

        // load more
        mAdapter.loadMore().setOnLoadMoreListener {
            searchData(query!!, false)
        }
        mAdapter.loadMore().isAutoLoadMore = true
        mAdapter.loadMore().isEnableLoadMoreIfNotFullPage = false

        val layoutManager = LinearLayoutManagerWrapper(this)
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(mAdapter)

        binding.searchBar.setOnSearchActionListener(this)
        val builder = StatusLayoutManager.Builder(binding.refreshLayout)
        builder.backgroundColor = ContextCompat.getColor(
            this,
            R.color.sa
        )
        builder.listener = object : OnRetryClickListener {
            override fun onRetryClick() {
                refreshSearch()
            }
        }
        pagingHelper = StatusLayoutManager(builder)

        if (initialVideo == null) {
            refreshSearch()
        } else {
            // Pre-filled results are shown without a fetch and page stays 1, so the first
            // load-more asks for page 2.
            videos.addAll(initialVideo!!.videos)
        }

        // material search
        binding.searchBar.setText(query)
        binding.searchBar.findViewById<TextView>(R.id.r1)
            .setVisibility(View.VISIBLE)
        binding.searchBar.findViewById<TextView>(R.id.r1)
            .setText(query)
    }

    override fun onResume() {
        super.onResume()
        // refreshSearch in onCreate has already set isRefreshing, so this check skips a duplicate
        // request on the first resume and retries only an empty list that is not loading.
        if (videos.size == 0 && !binding.refreshLayout.isRefreshing) {
            refreshSearch()
        }
    }

    /**
     * Code 2 closes the screen; code 3 restores the query label and closes the search input; any
     * other code is ignored.
     */
    override fun onButtonClicked(b: Int) {
        when (b) {
            2 -> finish()
            3 -> {
                binding.searchBar.findViewById<TextView>(R.id.r1)
                    .setText(query)
                binding.searchBar.disableSearch()
            }
        }
    }

    override fun onSearchConfirmed(text: CharSequence?) {
        // Blank input keeps the previous query; non-blank input restarts at page 1.
        if (!text.isNullOrBlank()) {
            query = text.toString()
            searchData(query!!, true)
        }
    }

    override fun onSearchStateChanged(enabled: Boolean) {
        if (!enabled) {
            binding.searchBar.findViewById<TextView>(R.id.r1)
                .setVisibility(View.VISIBLE)
            binding.searchBar.findViewById<TextView>(R.id.r1)
                .setText(query)
        }
    }

    fun searchData(
        searchQuery: String, refresh: Boolean
    ) {
        lifecycleScope.launch {
            // Both branches run on the main thread before the switch to IO, so videos is only
            // modified there.
            if (refresh) {
                page = 1
                videos.clear()
            } else {
                ++page
            }
            val allVideos: MutableList<Video> = withContext(Dispatchers.IO) {
                val allVideos: MutableList<Video> = mutableListOf()
                val search_data: Flow<Video> = source!!.search(page, searchQuery, null)
                // catch logs the error and ends the flow, so items collected before a failure are
                // kept and the failure looks like a short or empty page.
                search_data.catch { e ->
                    Timber.e(e)
                }.collect { value ->
                    Timber.d("$value")
                    allVideos.add(value)
                }
                allVideos
            }
            if (allVideos.size > 0) {
                videos.addAll(allVideos)
            } else {
                // Example: after page 1, load-more raises page to 2; if page 2 is empty it drops
                // back to 1, so the next attempt asks for page 2 again.
                --page
            }
            Timber.d("$videos")
            this@SearchActivity2.runOnUiThread {
                binding.refreshLayout.isRefreshing = false
                // An empty fetch turns off load-more, ending paging until the next refresh.
                mAdapter.loadMore().isEnableLoadMore = allVideos.isNotEmpty()
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
