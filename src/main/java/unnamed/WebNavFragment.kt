/*
 * Shows web navigation entries as grouped sections in one RecyclerView, loading them from the
 * repository, or from a bundled JSON asset when the repository returns nothing. onViewCreated
 * wires the binders, header buttons and search action, starts the first load and enqueues a unique
 * update check. readData groups the entries on the IO dispatcher, posts them to the adapter on the
 * main thread, and may attach an ad callback that adds a placeholder row. An EventBus update event
 * clears the state and reloads.
 */
package unnamed

import af.widget.layoutmanager.LinearLayoutManagerWrapper
import af.worker.WebNavUpdateWorker
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import anime.free.hd.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ggg.dd.databinding.FragmentWebNavBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.popup.DoubleClickListener
import app.search.FragmentHostActivity2
import timber.log.Timber
import af.db.tables.MateWebNavDb
import unnamed.DoubanSection as WebNavGroup
import unnamed.AdLoadResultCallback as AdLoadCallback
import unnamed.WebNavUpdatedEvent as WebNavUpdateEvent

class WebNavFragment : LazyLoadFragment<FragmentWebNavBinding>(), DoubleClickListener {

    /**
     * Filled by readData on the IO dispatcher and then handed to the adapter; readData only
     * appends, so callers clear it first.
     */
    var groups = ArrayList<WebNavGroup>()

    lateinit var mLayoutManager: LinearLayoutManagerWrapper

    lateinit var mAdapter: ListTypeAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered here and unregistered in onDestroyView, so onUpdateWebNavEvent is called only
        // while the view exists.
        EventBus.getDefault()
            .register(this)
        mLayoutManager = LinearLayoutManagerWrapper(context)
        mAdapter = ListTypeAdapter(ArrayList())
        // Each row class has its own provider, so groups, sections, text rows and placeholders can
        // share one adapter.
        mAdapter.addItemBinder(WebNavGroup::class.java, DoubanSectionProvider(), null)
        mAdapter.addItemBinder(WebNavSection::class.java, WebNavSectionProvider(), null)
        mAdapter.addItemBinder(CommonWebText::class.java, CommonWebTextProvider(), null)
        mAdapter.addItemBinder(WebNavPlaceholder::class.java, WebNavPlaceholderProvider(), null)

        binding.recyclerView.setLayoutManager(mLayoutManager)
        binding.recyclerView.setAdapter(mAdapter)

        binding.searchEdt.setImeOptions(EditorInfo.IME_ACTION_DONE)

        binding.searchEdt.setCursorVisible(true)
        binding.searchEdt.setOnEditorActionListener(WebNavSearchActionListener(this))

        binding.download.setOnClickListener(this)
        binding.fav.setOnClickListener(this)
        binding.history.setOnClickListener(this)

        // The title uses web_nav when isMetaAuthNoAccesss is true, and super_download otherwise.
        binding.title1.text = if (AppConfigHelper.isMetaAuthNoAccesss()) FrameworkData.context.getString(R.string.web_nav)
            else FrameworkData.context.getString(R.string.super_download)

        // groups is a fragment field that outlives the view, so it is emptied here to avoid
        // duplicate sections on view recreation.
        groups.clear()
        readData()

        // enqueue the web nav update check once; an already queued check is kept
        val hostContext = requireContext()
        val inputData = Data.Builder().build()
        val request = OneTimeWorkRequest.Builder(WebNavUpdateWorker::class.java)
            .addTag("addCheckWebNavWork")
            .setInputData(inputData)
            .build()
        WorkManager.getInstance(hostContext)
            .enqueueUniqueWork("addCheckWebNavWork", ExistingWorkPolicy.KEEP, request)

    }

    /**
     * Routes the download, history and favourite buttons registered in onViewCreated to their
     * FragmentHostActivity2 launcher screens; any other id is ignored.
     */
    override fun onNoDoubleClick(view: View?) {
        view?.let {
            when (it.id) {
                R.id.download -> FragmentHostActivity2.launcher.startDownloads(requireContext())
                R.id.history -> FragmentHostActivity2.launcher.startHistory(requireContext())
                R.id.fav -> FragmentHostActivity2.launcher.startFavorite(requireContext())
            }
        }
    }

    fun readData() {
        // Runs on the calling thread, so the list is empty until the background load posts its
        // groups.
        mAdapter.setList(mutableListOf())
        lifecycleScope.launch(Dispatchers.IO) {
            var navList: List<MateWebNavDb> = mutableListOf()
            try{
                // The bundled web_nav.json is parsed with Gson only when the repository list is
                // empty; a null asset result leaves the list empty.
                navList = VideoDataRepository.getMetaWebNavList()
                if (navList.isEmpty()) {
                    AssetReader.read(FrameworkData.context,
                        "web_nav.json") {
                        it?.let {
                            navList = Gson().fromJson(
                                it,
                                object : TypeToken<List<MateWebNavDb>>(){}.type
                            )
                        }
                    }
                }
            }catch (exception: Exception){
                // The failure is logged, and grouping still runs on whatever navList held,
                // possibly an empty list.
                Timber.e(exception)
            }
            // For entries with groupName A, B, A, the map becomes A to [first, third] and B to
            // [second]. HashMap iteration does not follow insertion order, so the section order
            // can differ from the list order.
            val map: HashMap<String, MutableList<MateWebNavDb>> = HashMap()
            navList.forEach loop@{ m ->
                if (map.containsKey(m.groupName)) {
                    map[m.groupName]?.run { add(m) }
                    return@loop
                }
                map[m.groupName] = mutableListOf(m)
            }
            for (key in map.keys) {
                try {
                    // Every key comes from the map's own key set, so this lookup finds a list.
                    val value: MutableList<MateWebNavDb> = map[key]!!
                    val navGroup = WebNavGroup(key, value)
                    groups.add(navGroup)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            withContext(Dispatchers.Main) {
                mAdapter.addItems(groups)
            }
            // The ad-load callback is attached only when the YS flag is on. Each result runs the
            // placeholder logic below in lifecycleScope, whose default dispatcher is the main
            // thread.
            if (FeatureFlags.isEnabled(FeatureFlags.Flag.YS)
            ) {
                Timber.e("addAdLoadCallback v2")
                AdManager2.getAdIdProvider()
                    ?.addLoadCallback(FrameworkData.context,
                        object : AdLoadCallback {
                            override fun onLoadResult(result: Int) {
                                lifecycleScope.launch {
                                    Timber.e("onLoadResult v2")
                                    // With two or more rows, a placeholder goes in at index 1,
                                    // after the first section, but only when filterPlaceholders
                                    // returns an empty result. With zero or one row, the
                                    // placeholder is appended instead.
                                    if (mAdapter.items.size > 1) {
                                        try {
                                            if (AppUtils.helper.filterPlaceholders(mAdapter.items).isEmpty()) {
                                                mAdapter.addItemAt(
                                                    1,
                                                    WebNavPlaceholder()
                                                )
                                            }
                                        } catch (exception: Exception) {
                                            Timber.e(exception)
                                        }
                                    } else {
                                        mAdapter.addItem(WebNavPlaceholder())
                                    }
                                }
                            }

                        })
            }
            // Unless isMetaAuthReject is true, NavRecommendBlock runs on the IO dispatcher in a
            // separate coroutine.
            if (!AppConfigHelper.isMetaAuthReject())
                lifecycleScope.launch(Dispatchers.IO, block = NavRecommendBlock(this@WebNavFragment))
        }
    }

    override fun onResume() {
        super.onResume()
        // ResumeRefreshBlock is launched on the IO dispatcher only while the fragment is visible.
        if (isVisible)
        lifecycleScope.launch(Dispatchers.IO, block = ResumeRefreshBlock(this))
    }

    override fun onLazyLoad() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateWebNavEvent(event: WebNavUpdateEvent) {
        // readData only appends to groups, so both lists are cleared before the reload to keep
        // sections from repeating.
        groups.clear()
        mAdapter.items.clear()
        readData()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    companion object {
        /**
         * Logs the config, then launches LaunchIfHasDataBlock in the fragment's lifecycleScope
         * only when the videos or text data is non-empty; when both are empty, nothing is
         * launched.
         */
        fun launchIfHasData(fragment: WebNavFragment, config: WebItemConfig) =
            Timber.e("fragment $config").run {
                if (config.videos.data.isNotEmpty() ||
                    config.text.data.isNotEmpty()) {
                    fragment.lifecycleScope.launch(
                        block = LaunchIfHasDataBlock(config, fragment)
                    )
                }
            }

    }
}
