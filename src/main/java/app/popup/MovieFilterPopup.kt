/*
 * Shows a centered popup that lists movie site entries in a two-column grid and lets the user
 * narrow them by group, quality state, tag or search keyword. The group, quality and search
 * filters rebuild filteredItems from allItems, then clearResults and loadPage refill pageItems,
 * the list the adapter shows, in pages of pageSize entries. The page field holds the next page
 * number to load, so each of these filters resets it to 1 before calling loadPage. Views are bound
 * in onCreate, which has to run before any filter method touches the lateinit views.
 */
package app.popup

import af.widget.layoutmanager.GridLayoutManagerWrapper
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.SpinnerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import anime.free.hd.R
import com.lxj.xpopup.core.CenterPopupView
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import java.util.stream.Collectors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.MovieSiteAdapter as MovieAdapter
import unnamed.PopupViewClickListener as PopupClickListener
import unnamed.VideoDataRepository
import unnamed.KeyboardUtils
import unnamed.DispatchListener
import unnamed.LoadStateObserver
import af.db.tables.MovieSiteDb as MovieSiteEntity
import unnamed.PatternMatcher as PatternHolder
import unnamed.MatcherPredicate as PatternPredicate
import unnamed.ScreenUtils
import unnamed.SelectCallback
import unnamed.StringUtils
import unnamed.loadTagMovies

/**
 * The data elements are copied into both allItems and filteredItems, so later additions or
 * removals on the caller's list do not change what the popup filters.
 */
class MovieFilterPopup(
    ctx: Context,
    data: MutableList<MovieSiteEntity>,
    callback: SelectCallback<MovieSiteEntity>?
) : CenterPopupView(ctx) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: GridLayoutManagerWrapper
    private lateinit var dataAdapter: MovieAdapter
    private lateinit var typeSpinner: Spinner
    private lateinit var groupSpinner: Spinner
    lateinit var tagSpinner: Spinner
    private lateinit var searchEdit: EditText
    private lateinit var groupAdapter: ArrayAdapter<String>
    private lateinit var tagAdapter: SpinnerAdapter

    /**
     * Next page number loadPage will append; it starts at 1 and loadPage increments it after each
     * page that adds items.
     */
    var page = 1
    private var pageSize = 30

    /**
     * Group choices for groupSpinner: the "全部" entry first, then each distinct group in the order
     * it first appears in allItems.
     */
    private var groupNames = mutableListOf<String>()
    private var qualityOptions = mutableListOf<String>()
    /**
     * allItems is the source every group, quality and search filter starts from; filteredItems
     * holds the current filter result and pageItems the leading part of it already shown.
     */
    var allItems = mutableListOf<MovieSiteEntity>()
    var filteredItems = mutableListOf<MovieSiteEntity>()
    var pageItems = mutableListOf<MovieSiteEntity>()

    var callback: SelectCallback<MovieSiteEntity>? = null

    init {
        this.callback = callback
        allItems.addAll(data)
        filteredItems.addAll(data)
    }

    override fun getImplLayoutId() = R.layout.popup_movie_filter

    /**
     * Limits the popup to 80% of the screen height and 90% of its width; a 2000 px tall screen
     * gives at most 1600 px.
     */
    override fun getMaxHeight() =
        (ScreenUtils.getScreenHeight(context) * 0.8f).toInt()

    override fun getMaxWidth() =
        (ScreenUtils.getScreenWidth(context) * 0.9f).toInt()

    override fun getPopupHeight() =
        (ScreenUtils.getScreenHeight(context) * 0.8f).toInt()

    override fun onCreate() {
        qualityOptions.addAll(
            listOf(
                "全部",
                "有效",
                "无效"
            )
        )
        groupNames.add("全部")
        typeSpinner = findViewById(R.id.sp_type)
        groupSpinner = findViewById(R.id.sp_group)
        tagSpinner = findViewById(R.id.sp_tags)
        searchEdit = findViewById(R.id.edtSearch)
        findViewById<View>(R.id.db).setOnClickListener(
            PopupClickListener(this, 2))
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs on every edit, including the setText("") in applyFilter; a blank keyword resets
            // page to 1 and shows the whole list again from page 1.
            override fun afterTextChanged(s: Editable?) {
                val keyword = s.toString()
                if (!StringUtils.isBlank(keyword)) {
                    filterBySearch(keyword)
                } else {
                    // Empty search restores the full list
                    page = 1
                    clearResults()
                    filteredItems.addAll(allItems)
                    loadPage(1)
                    searchEdit.clearFocus()
                    KeyboardUtils.hideKeyboard(searchEdit)
                }
            }
        })
        typeSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Choosing a type or group resets the tag spinner to its first entry without
                    // animation before re-filtering.
                    tagSpinner.setSelection(0, false)
                    applyFilter()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        groupSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    tagSpinner.setSelection(0, false)
                    applyFilter()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        tagSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 is the "无" entry that getTagData puts first; any other tag passes
                    // the popup to loadTagMovies inside a coroutine, while position 0 reapplies
                    // the group and quality filters.
                    if (position > 0) {
                        lifecycleScope.launch {
                            loadTagMovies(this@MovieFilterPopup)
                        }
                    } else {
                        applyFilter()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        recyclerView = findViewById(R.id.recyclerView)
        layoutManager = GridLayoutManagerWrapper(context, 2)
        dataAdapter = MovieAdapter(pageItems)
        dataAdapter.addChildClickViewIds(R.id.btn_action)
        dataAdapter.onItemChildClickListener = DispatchListener(this, 8)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = dataAdapter
        dataAdapter.loadMoreModule().setOnLoadMoreListener(LoadStateObserver(this, 12))
        // Collects each group only once, so the spinner has no duplicate entries.
        for (movie in allItems) {
            if (!groupNames.contains(movie.group)) {
                groupNames.add(movie.group)
            }
        }
        groupAdapter = ArrayAdapter(
            context,
            R.layout.item_spinner_text,
            groupNames
        )
        groupSpinner.adapter = groupAdapter
        loadPage(page)
        getTagData()
    }

    fun applyFilter() {
        // Clearing the text fires the search watcher's empty branch, which refills the lists; the
        // clearResults call below discards that result before the spinner filter runs.
        searchEdit.clearFocus()
        searchEdit.setText("")
        val selectedGroup = groupSpinner.selectedItem as String
        // Type position 1 keeps items with quality above 0, position 2 keeps quality 0, and any
        // other position keeps all items.
        val selectedQuality = typeSpinner.selectedItemPosition
        page = 1
        clearResults()
        // Type position 1 keeps items with quality > 0, position 2 keeps items with quality 0
        for (movie in allItems) {
            // The "全部" group matches every item, so only the quality rule applies.
            if (selectedGroup == "全部") {
                if (1 == selectedQuality) {
                    if (movie.quality > 0) filteredItems.add(movie)
                } else if (2 == selectedQuality) {
                    if (movie.quality == 0) filteredItems.add(movie)
                } else {
                    filteredItems.add(movie)
                }
            } else if (movie.group == selectedGroup) {
                if (1 == selectedQuality) {
                    if (movie.quality > 0) filteredItems.add(movie)
                } else if (2 == selectedQuality) {
                    if (movie.quality == 0) filteredItems.add(movie)
                } else {
                    filteredItems.add(movie)
                }
            }
        }
        loadPage(page)
    }

    fun filterBySearch(keyword: String) {
        val matchedItems = ArrayList<MovieSiteEntity>()
        var resultItems: List<MovieSiteEntity> = matchedItems
        if (!StringUtils.isBlank(keyword)) {
            // The keyword is compiled as a regular expression, so characters such as "." or "*"
            // act as regex syntax rather than literal text; a keyword that is no valid expression
            // is matched as plain text.
            val pattern = try {
                Pattern.compile(keyword, Pattern.CASE_INSENSITIVE)
            } catch (e: PatternSyntaxException) {
                Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
            }
            // From API 24 on, matching goes through a stream with the predicate wrapping the
            // pattern; older versions loop by hand and fill matchedItems, which resultItems
            // already refers to.
            if (Build.VERSION.SDK_INT >= 24) {
                // toList takes a snapshot, so the stream works on a copy of allItems.
                resultItems = allItems.toList().stream().filter(
                    PatternPredicate(
                        PatternHolder(pattern)
                    )
                ).collect(Collectors.toList())
            } else {
                for (movie in allItems) {
                    // find matches anywhere in the name, so "man" matches "Batman" without needing
                    // the whole name.
                    if (pattern.matcher(movie.name).find()) {
                        matchedItems.add(movie)
                    }
                }
            }
        }
        page = 1
        clearResults()
        filteredItems.addAll(resultItems)
        loadPage(page)
    }

    /**
     * Empties both lists and hands the adapter an empty list, so the grid is blank until loadPage
     * adds a page.
     */
    fun clearResults() {
        filteredItems.clear()
        pageItems.clear()
        dataAdapter.setList(ArrayList())
    }

    // Appends one page of the filtered items and toggles further loading
    fun loadPage(pageNumber: Int) {
        // With pageSize 30 and 45 filtered items, page 1 adds indices 0 to 29, page 2 adds 30 to
        // 44 and sets page to 3; at page 3 the check 45 > 60 fails and load more is turned off.
        if (filteredItems.size > (pageNumber - 1) * pageSize) {
            for (i in (pageNumber - 1) * pageSize until pageNumber * pageSize) {
                // The last page may be partial, so indices past the end are skipped.
                if (i < filteredItems.size) {
                    pageItems.add(filteredItems[i])
                }
            }
            dataAdapter.setList(pageItems)
            dataAdapter.loadMoreModule().isEnableLoadMore = true
            page++
        } else {
            dataAdapter.loadMoreModule().isEnableLoadMore = false
        }
        // Ends the adapter's loading state in both branches, whether a page was added or not.
        dataAdapter.loadMoreModule().loadMoreComplete()
    }

    private fun getTagData() {
        lifecycleScope.launch {
            // "无" goes first so that tag spinner position 0 means no tag.
            val tagMovieGroups = mutableListOf("无")
            // The repository query runs on the IO dispatcher; the adapter is built after
            // withContext returns, back on the scope's own dispatcher.
            withContext(Dispatchers.IO) {
                val groups = VideoDataRepository.getAllTagMovieSiteGroup()
                tagMovieGroups.addAll(groups)
            }
            tagAdapter = ArrayAdapter(
                context,
                R.layout.item_spinner_text,
                tagMovieGroups
            )
            tagSpinner.adapter = tagAdapter
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
