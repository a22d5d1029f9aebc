/*
 * Lets the user build or edit a named group of movie sites. When a groupName arrives in the
 * arguments (read in onAttach) or in saved state, initData loads that group's sites from
 * VideoDataRepository on the IO dispatcher and hands them to the adapter on the main thread, and
 * updateSites merges in sites picked elsewhere. onViewCreated must run setupRecyclerView before
 * initData, since initData and updateSites both use mAdapter. Clicks pass through onNoDoubleClick,
 * which launches saveSiteGroup or showAddSiteDialog in lifecycleScope.
 */
package unnamed

import af.db.tables.MovieSiteDb

import af.widget.layoutmanager.LinearLayoutManagerWrapper
import app.popup.DoubleClickListener
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import ggg.dd.databinding.FragmentSiteGroupAddBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MovieSiteTagAddFragment :
    LazyLoadFragment<FragmentSiteGroupAddBinding>(), DoubleClickListener {

    lateinit var mAdapter: SiteGroupAdapter
    lateinit var layoutManager: LinearLayoutManagerWrapper
    /**
     * Backing list for the adapter; it is changed in place, so SiteGroupAdapter and setData
     * receive the same instance.
     */
    val groups = arrayListOf<MovieSiteDb>()
    var sites: MutableList<MovieSiteDb> = arrayListOf()
    /**
     * Null or blank means a new tag; otherwise it is the name of the group being edited, which is
     * also shown in edtTag.
     */
    var groupName: String? = null

    fun setupRecyclerView() {
        mAdapter = SiteGroupAdapter(groups)
        layoutManager = LinearLayoutManagerWrapper(requireContext())

        // no change animation on item updates
        binding.recyclerView.itemAnimator?.changeDuration = 0
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(DensityUtils.dpToPx(requireContext(),8f)))
        mAdapter.addChildClickViewIds(R.id.m3)
        mAdapter.itemClickListener = OnItemClickAdapter(this, 3);
        activity?.title = getString( if (groupName.isNullOrBlank()) R.string.add_tag else R.string.setting_tag)
        if(!groupName.isNullOrBlank()){
            binding.edtTag.setText(groupName)
        }
    }

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments != null) {
            groupName = requireArguments().getString("groupName")
        }
    }

    /**
     * Dispatches by view id: vm saves the group and cb opens the add-site dialog, while a null
     * view or any other id does nothing.
     */
    override fun onNoDoubleClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.vm -> {
                    lifecycleScope.launch{
                        saveSiteGroup(this@MovieSiteTagAddFragment)
                    }

                }

                R.id.cb -> {

                    lifecycleScope.launch {
                        showAddSiteDialog()
                    }

                }


            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A blank name is not saved, so restored state reads it back as null, which the code
        // treats the same as a new tag.
        if(!groupName.isNullOrBlank()) {
            outState.putString("groupName", groupName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        initData()
        binding.saveBtn.setOnClickListener(this)
        binding.addSiteBtn.setOnClickListener(this)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            groupName = savedInstanceState.getString("groupName")
            // When state is restored, this runs after onViewCreated, which already set up the
            // adapter and loaded the data.
        }
    }

    /**
     * Does nothing for a new tag. Each stored entry is copied into a fresh MovieSiteDb holding
     * only siteId and name, and the copies are then sorted by the pinyin of their names.
     */
    fun initData() {
        if(!groupName.isNullOrBlank()){
            showLoadingDialog()
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    val loaded = arrayListOf<MovieSiteDb>()
                    VideoDataRepository.getAllMovieSiteGroupDbByGroupName(groupName!!).forEach {
                        val r =  MovieSiteDb()
                        r.siteId = it.siteId
                        r.name = it.name
                        loaded.add(r)
                    }
                    loaded.sortWith { lhs, rhs ->
                        FlowUtils.toPinyin(lhs.name).compareTo(FlowUtils.toPinyin(rhs.name))
                    }
                    Timber.d(loaded.count().toString())
                    // The dialog, the list and the adapter are only touched on the main thread.
                    withContext(Dispatchers.Main){
                        hideLoadingDialog()
                        // Clearing and refilling, rather than reassigning, keeps the same list
                        // that the adapter was built with.
                        groups.clear()
                        groups.addAll(loaded)
                        mAdapter.setData(groups)
                    }
                }
            }

        }
    }

    override fun onLazyLoad() {
    }

    /** The sites picked in the site picker join the group, each once, in name order. */
    fun updateSites(data: List<MovieSiteDb>) {
        // Matches by siteId: with groups holding ids 5 and 9, picking 5 and 7 adds only 7, and
        // then the whole list is re-sorted by pinyin name.
        data.forEach { site -> if (groups.none { it.siteId == site.siteId }) groups.add(site) }
        groups.sortWith { lhs, rhs -> FlowUtils.toPinyin(lhs.name).compareTo(FlowUtils.toPinyin(rhs.name)) }
        mAdapter.setData(groups)
    }

}
