/*
 * Supplies the top-list grid adapter and the step that adds a fetched page to it. LoadPageLambda
 * runs as a coroutine body once a page has arrived. It appends the page to the fragment's adapter
 * and turns load-more back on. Then the page's size decides whether paging ends, and an empty grid
 * shows the empty layout.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import anime.free.hd.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.haozhang.lib.SlantedTextView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** DoubanTopFragment's list and load steps. */

/** The top list's grid: each entry's cover, title and score; the fragment's items list backs it. */
class DoubanAdapter(list: MutableList<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.fo, list), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item is cast to DoubanTopItem, so the backing list must hold only those.
        val entry = item as DoubanTopItem
        Glide.with(context).load(entry.cover_url).centerCrop().placeholder(R.drawable.c1)
            .into(holder.getView<View>(R.id.ql) as ImageView)
        holder.getView<View>(R.id.ti).visibility = View.GONE
        holder.getView<TextView>(R.id.wi).visibility = View.GONE
        holder.getView<TextView>(R.id.zh).visibility = View.GONE
        val score = holder.getView<SlantedTextView>(R.id.ua)
        score.visibility = if (entry.score.isBlank()) View.GONE else View.VISIBLE
        score.setText(entry.score)
        holder.getView<TextView>(R.id.a15).text = entry.title
    }
}

/** A page of the top list arrived (DoubanTopObserver): its entries join the grid; a short page ends paging. */
class LoadPageLambda(private val fragment: DoubanTopFragment, private val page: List<*>) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: DoubanTopFragment, page: List<*>, completion: Continuation<*>?) : this(fragment, page)

    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = fragment.adapter
        // Null entries of the page are dropped before the rest are added.
        adapter.addData(page.filterNotNull())
        adapter.loadMoreModule.isEnableLoadMore = true
        // A page shorter than 20 entries is the last one. For example, a page of 13 ends
        // load-more, while a full 20 leaves it open for the next request.
        if (page.size < PAGE_SIZE) adapter.loadMoreModule.loadMoreEnd()
        // This check runs after adding, so the empty layout shows only while no page so far has
        // had any entry.
        if (adapter.data.isEmpty()) fragment.statusLayoutManager.showEmptyLayout()
    }

    companion object {
        /** The entries LoadDataContinuation asks for per page. */
        const val PAGE_SIZE = 20
    }
}
