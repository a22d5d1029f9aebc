/*
 * Lists saved web pages. load empties the list, turns on the refresh spinner and reads the
 * favourites on the IO dispatcher through ReadWebFavListData. The delete button removes every row
 * from the table and empties the list on the main thread.
 */
package unnamed

import af.db.tables.WebFavDb
import af.widget.layoutmanager.LinearLayoutManagerWrapper
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseBinderAdapter
import ggg.dd.databinding.WebMediaListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 网页收藏: the pages saved from the browser; a row opens its page. */
class WebFavListFragment : LazyLoadFragment<WebMediaListBinding>() {

    /**
     * Assigned in onViewCreated before the first load, which depends on it.
     */
    lateinit var mAdapter: BaseBinderAdapter

    /** The favourites as last read. */
    var webFavList: List<WebFavDb> = mutableListOf()

    override fun onLazyLoad() {
    }

    fun hideLoading() {
        // Stops the spinner that load turns on; it stays on until this is called.
        binding.refreshLayout.isRefreshing = false
    }

    private fun load() {
        binding.refreshLayout.isRefreshing = true
        // The list is emptied before the read, so old rows don't remain while the new ones load.
        mAdapter.setList(ArrayList())
        lifecycleScope.launch(Dispatchers.IO) {
            with(ReadWebFavListData()) { readData() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter = BaseBinderAdapter().apply {
            addItemBinder(FavItemBinder(this@WebFavListFragment))
            addItemBinder(LoadingItemBinder())
        }
        binding.recyclerView.layoutManager = LinearLayoutManagerWrapper(context)
        binding.recyclerView.adapter = mAdapter
        // The delete button empties the favourites.
        binding.delete.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                VideoDataRepository.deleteAllDbBean(WebFavDb())
                // Adapter changes move back to the main thread after the delete on IO.
                withContext(Dispatchers.Main) { mAdapter.setList(ArrayList()) }
            }
        }
        binding.refreshLayout.setOnRefreshListener { load() }
        load()
    }
}
