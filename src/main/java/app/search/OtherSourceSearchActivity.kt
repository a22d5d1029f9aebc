/*
 * Runs a text search against the one source whose id arrives in the intent and shows the results
 * in a three-column grid. A confirmed query is stored in lastQuery and passed to searchData.
 * searchData does the UI work on the main thread, collects page 1 from DataSource3.search, and
 * hands each batch received to main-thread work. lastQuery is shared between the search bar
 * callbacks and the flow, so results and completion from an older query are ignored once a newer
 * one starts.
 */
package app.search

import af.widget.layoutmanager.GridLayoutManagerWrapper
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import com.mancj.materialsearchbar.MaterialSearchBar
import ggg.dd.databinding.ActivityOtherSourceSearchBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.AdapterClickListener
import unnamed.AppConfigHelper
import unnamed.BaseActivity
import unnamed.DataSource3
import unnamed.LoadMoreListener
import unnamed.RefreshListener
import unnamed.RetryListener
import unnamed.SearchBarTextListener
import unnamed.SourceAdapter
import unnamed.StatusLayoutManager
import unnamed.SuggestionClickListener
import unnamed.Video
import unnamed.checkSearchPermission

class OtherSourceSearchActivity : BaseActivity(), MaterialSearchBar.OnSearchActionListener {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField var results = ArrayList<Video>()
    private var cachedResults = ArrayList<Video>()

    /**
     * Set on each confirmed search and read by the collect and onCompletion checks. It is also
     * written back into the search bar's r1 text view.
     */
    private var lastQuery: String? = null

    lateinit var binding: ActivityOtherSourceSearchBinding
    lateinit var mCommonAdapter: SourceAdapter
    private lateinit var layoutManager: GridLayoutManagerWrapper

    lateinit var refreshHelper: StatusLayoutManager


    /**
     * Stays -1 when the intent has no "sourceId" extra.
     */
    var sourceId:Long = -1

    var searching = false

    override fun createContentView(): View {
        binding = ActivityOtherSourceSearchBinding.inflate(layoutInflater)
        return binding.root
    }


    /**
     * Starts on Dispatchers.Default and switches to Main for every view change. Only the flow
     * collection and the permission-denied delay run off the main thread.
     */
    fun searchData(querys: String) {
        lifecycleScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                showProgressDialog()
            }
            // When this check fails, the code waits 2000 ms and then stops the refresh indicator,
            // empties the adapter and closes the dialog. No search is run.
            if (checkSearchPermission()) {
                withContext(Dispatchers.Main) {
                    launchChildModel(11L, "1")
                    searching = true
                    results.clear()
                    mCommonAdapter.clear()
                    mCommonAdapter.setData(results)
                    lastQuery = querys
                    binding.searchBar.disableSearch()
                }
                // counts the batches received; the first one replaces the list, later ones are appended
                var errorCount = DEFAULT_VALUE
                // The flow has only one element, so flatMapConcat runs exactly one search, on the
                // current source, for page 1.
                arrayListOf(sourceId).asFlow().flatMapConcat {
                    Timber.d(AppConfigHelper.getSourceText(it))
                    DataSource3.search(AppConfigHelper.getSource(it),1,querys)
                        .catch()
                    {
                        Timber.d(it.toString())
                    }

                }.onCompletion {
                    // onCompletion runs on Default, so the view calls are relaunched on
                    // lifecycleScope. A search that has been replaced leaves the spinner and
                    // dialog alone, because the newer search dismisses them.
                    lifecycleScope.launch {
                        if (lastQuery == querys){
                            binding.refreshLayout.setRefreshing(false)
                            dismissProgressDialog()
                        }else{
                            Timber.d("traceQueue")

                        }

                    }
                }.collect {
                    // If the user searches "a" and then "b", batches for "a" that arrive after
                    // lastQuery has become "b" are dropped and are not counted.
                    if (lastQuery == querys)
                    {
                        // The first batch for the current query, when the counter is 0, goes to
                        // SearchDataCoroutine. Batches from the second one on go to
                        // MAdapterAddCoroutine.
                        if (errorCount == DEFAULT_VALUE) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                runJavaBody(SearchDataCoroutine(this@OtherSourceSearchActivity, it, null))
                            }
                        } else {
                            lifecycleScope.launch(Dispatchers.Main) {
                                runJavaBody(MAdapterAddCoroutine(this@OtherSourceSearchActivity, it, null))
                            }
                        }
                        errorCount++
                    }

                }
            } else {
                // This delay runs on Default, so the screen stays responsive while the progress
                // dialog is shown.
                delay(2000)
                lifecycleScope.launch {
                    binding.refreshLayout.setRefreshing(false)
                    mCommonAdapter.setData(ArrayList())
                    dismissProgressDialog()
                }
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sourceId = intent.getLongExtra("sourceId",-1)
        mCommonAdapter = SourceAdapter(results)
        mCommonAdapter.onItemClick = AdapterClickListener(this,5)
        layoutManager = GridLayoutManagerWrapper(this, 3)
        binding.recyclerView.layoutManager = layoutManager
        binding.refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this,7))
        // A load-more listener is registered, but the next two lines turn off both automatic and
        // manual loading. Only page 1 is ever fetched.
        mCommonAdapter.loadMore()
            .setOnLoadMoreListener(LoadMoreListener(this,6))
        mCommonAdapter.loadMore().isAutoLoadMore = false
        mCommonAdapter.loadMore().isEnableLoadMore = false
        binding.recyclerView.adapter = mCommonAdapter

        refreshHelper = StatusLayoutManager.Builder(binding.refreshLayout)
            .setBackgroundColor(ContextCompat.getColor(this, R.color.sa))
            .setListener(RetryListener(this))
            .build()

        binding.searchBar.setSuggestionsEnabled(true)
        binding.searchBar.setOnSearchActionListener(this)
        binding.searchBar.addTextChangeListener(SearchBarTextListener(this))
        binding.searchBar.setSuggestionsClickListener(SuggestionClickListener(this))
        binding.searchBar.enableSearch()
    }


    /**
     * Code 2 closes the screen. Code 3 puts the last query back into the r1 view and closes the
     * search input.
     */
    override fun onButtonClicked(buttonCode: Int) {
        when (buttonCode) {
            2 -> {
              finish()
            }

            3 -> {
                binding.searchBar.findViewById<TextView>(R.id.r1)
                    .text = lastQuery
                binding.searchBar.disableSearch()
            }

        }
    }

    override fun onSearchConfirmed(text: CharSequence?) {
        // Null or whitespace-only input is ignored, and lastQuery keeps its old value.
        if (text != null && !text.isBlank()) {
            Timber.e(text.toString())
            lastQuery = text.toString()
            // searchData sets lastQuery again on Main to the same string, so the non-null
            // assertion holds here.
            searchData(lastQuery!!)
            binding.searchBar
                .findViewById<TextView>(R.id.r1)
                .text = lastQuery
            binding.searchBar.disableSearch()
        }
    }

    override fun onSearchStateChanged(enabled: Boolean) {
        // When the input closes, the r1 view is made visible and shows the last query. A null
        // lastQuery leaves it empty.
        if (!enabled) {
            binding.searchBar.findViewById<TextView>(R.id.r1).visibility =
                View.VISIBLE
            binding.searchBar
                .findViewById<TextView>(R.id.r1)
                .text = lastQuery
        }
    }

}
