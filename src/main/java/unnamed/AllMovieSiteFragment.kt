/*
 * Shows every other movie site in a list, loads the sites off the main thread sorted by pinyin
 * name, and narrows what is shown for a search keyword. onViewCreated builds the adapter over the
 * sites field. initData then replaces that field and hands the new list to the adapter.
 * filterSites reads the same field and gives the adapter either all of it or the matches.
 * Clickable views register this fragment as their listener, and onNoDoubleClick picks an action by
 * view id.
 */
package unnamed

import af.db.tables.MovieSiteDb
import unnamed.SiteFilterTextWatcher as SearchTextWatcher

import androidx.core.content.ContextCompat
import af.widget.layoutmanager.LinearLayoutManagerWrapper
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import app.popup.DoubleClickListener
import app.search.FragmentHostActivity2
import ggg.dd.databinding.FragmentMovieSiteAllBinding
import java.util.regex.Pattern
import java.util.stream.Collectors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class AllMovieSiteFragment : LazyLoadFragment<FragmentMovieSiteAllBinding>(), DoubleClickListener {
    /**
     * Source list for the adapter and for filterSites. initData swaps in a new list instead of
     * refilling this one, so code must read the field each time rather than keep a reference.
     */
    private var sites: MutableList<MovieSiteDb> = mutableListOf()
    private lateinit var mAdapter: MovieSiteAdapter
    private lateinit var layoutManager: LinearLayoutManagerWrapper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before initData runs, because initData calls mAdapter.setItems.
        mAdapter = MovieSiteAdapter(sites)
        layoutManager = LinearLayoutManagerWrapper(requireContext())
        binding.recyclerView.itemAnimator?.changeDuration = 0
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mAdapter
        mAdapter.setEmptyLayoutId(R.id.m3)
        mAdapter.loadListener = DataLoadListener(this, 3)
        StatusLayoutManager.Builder(binding.refreshLayout)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.sa))
            .setListener(RetryListener())
            .build()
        // Pull-to-refresh and load-more are both off because initData fetches the whole list in
        // one call.
        binding.refreshLayout.isEnabled = false
        mAdapter.loadMoreModule.isEnableLoadMore = false
        initData()
        binding.searchSettingTv.setOnClickListener(this)
        binding.tagSettingTv.setOnClickListener(this)
        binding.cleanAllBtn.setOnClickListener(this)
        binding.cleanFailBtn.setOnClickListener(this)
        binding.switchBtn.setOnCheckedChangeListener(SwitchListeners.CHECKED_CHANGE_LISTENER)
        // The checked listener is attached first, so setting the stored value here fires it
        // whenever the value differs from the switch's current state.
        binding.switchBtn.isChecked = AppConfigHelper.needSaveOtherSitesPlay
        val textWatcher: SearchTextWatcher = SearchTextWatcher(this)
        binding.edtSearch.addTextChangedListener(textWatcher)
    }

    fun initData() {
        showLoadingDialog()
        lifecycleScope.launch {
            // The fetch and the sort run on the IO dispatcher, and the adapter update is posted
            // back with runOnUiThread. When the fragment has no activity, activity?. skips that
            // update.
            withContext(Dispatchers.IO) {
                sites.clear()
                sites = VideoDataRepository.getAllOtherWebSite()
                // Sorting happens before the list is posted, so the adapter only ever receives the
                // ordered list.
                sites.sortWith(pinyinNameComparator)
                Timber.d("${sites.size}")
                activity?.runOnUiThread {
                    mAdapter.setItems(sites)
                    hideLoadingDialog()
                }
            }
        }
    }

    override fun onLazyLoad() {
    }

    /**
     * Picks the action by the clicked view's id; a null view matches no branch.
     */
    override fun onNoDoubleClick(v: View?) {
        when (v?.id) {
            R.id.zu -> {
                val context = requireContext()
                val intent = Intent(context, FragmentHostActivity2::class.java)
                intent.putExtra("type", 16)
                context.startActivity(intent)
            }

            R.id.fr -> {
                AlertDialog.Builder(requireContext()).apply {
                    setTitle(R.string.clean_all_sites)
                    setMessage(getString(R.string.clean_all_sites) + "?")
                    setCancelable(true)
                    // Confirming runs CleanAllListener with this fragment, and cancelling only
                    // dismisses the dialog.
                    setPositiveButton(R.string.confirm, CleanAllListener(this@AllMovieSiteFragment, 0))
                    setNegativeButton(R.string.cancel, ButtonClickListener.DISMISS_LISTENER)
                    show()
                }
            }

            R.id.fs -> {
                AlertDialog.Builder(requireContext()).apply {
                    setTitle(R.string.clean_all_fail_sites)
                    setMessage(getString(R.string.clean_all_fail_sites) + "?")
                    setCancelable(true)
                    setPositiveButton(R.string.confirm, CleanFailListener(this@AllMovieSiteFragment))
                    setNegativeButton(R.string.cancel, NoopClickListener.NOOP_LISTENER)
                    show()
                }
            }

            R.id.wd -> {

            }
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0

        /**
         * Takes the fragment's current sites and shows the ones whose name contains the keyword,
         * ignoring case. For example, "ab" keeps "xAbY" because find() looks for the keyword
         * anywhere in the name.
         */
        fun filterSites(fragment: AllMovieSiteFragment, keyword: String) {
            var items: List<MovieSiteDb> = arrayListOf()
            if (!keyword.isBlank()) {
                // The keyword is matched literally, so characters like "(" cannot break the search
                val pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
                // java.util.stream only exists from API 24 (N), so older devices run a plain loop
                // that calls find() on each name instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    items = fragment.sites.toList().stream()
                        .filter(MatcherPredicate(PatternMatcher(pattern)))
                        .collect(Collectors.toList())
                } else {
                    // The cast works because items is still the ArrayList created at the top of
                    // this method.
                    fragment.sites.forEach { source ->
                        if (pattern.matcher(source.name).find()) {
                            (items as MutableList<MovieSiteDb>).add(source)
                        }
                    }
                }
            } else {
                // An empty or whitespace-only keyword restores the full list.
                items = fragment.sites
            }
            fragment.mAdapter.setItems(items)
        }
    }
}
