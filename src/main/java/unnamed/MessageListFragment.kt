/*
 * Shows a paged list of messages and notices. Refresh, load-more and retry all go through load,
 * which starts UpdateUserMessageCoroutine on the fragment's lifecycle scope. The public fields
 * page, isLoading, skipSystemNotice and messageList are the state shared with that coroutine.
 * MessageComparator orders mixed message and notice objects, and MessageAdapter draws either kind
 * into the same row layout.
 */
package unnamed

import af.db.tables.MetaMessage
import af.db.tables.MetaSystemNotice
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import anime.free.hd.R
import app.popup.FeedbackPopup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import ggg.dd.databinding.FragmentMyMsgBinding
import ggg.dd.databinding.ItemMessageSysBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The messages screen (FragmentHostActivity2 type 19): the user's messages and the system notices
 * from the local database, oldest first, ten more per page (UpdateUserMessageCoroutine loads them);
 * the send button opens the feedback popup, which posts to the server. Opening it marks all read.
 */
class MessageListFragment : LazyLoadFragment<FragmentMyMsgBinding>() {
    var page = 0
    var isLoading = false
    var skipSystemNotice = false
    /**
     * The adapter is built on this same list, so rows added to messageList show once the adapter
     * is notified.
     */
    val messageList: MutableList<Any> = ArrayList()
    val mAdapter = MessageAdapter(messageList)
    lateinit var statusLayoutManager: StatusLayoutManager

    override fun onLazyLoad() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        // Pull-to-refresh and load-more both call load(false); only the first load and the retry
        // button pass true.
        binding.refreshLayout.setOnRefreshListener { load(false) }
        mAdapter.loadMoreModule.setOnLoadMoreListener { load(false) }
        binding.btSendMessage.setOnClickListener {
            XPopup.Builder(requireContext()).asCustom(FeedbackPopup(requireContext())).show()
        }
        val builder = StatusLayoutManager.Builder(binding.refreshLayout)
        builder.backgroundColor = ContextCompat.getColor(requireContext(), R.color.sa)
        builder.listener = OnRetryClickListener { load(true) }
        statusLayoutManager = StatusLayoutManager(builder)
        // The first load runs with reset true as soon as the view exists; onLazyLoad does nothing,
        // so visibility does not delay it.
        load(true)
        // Marking every message read runs off the main thread, and the count event is posted only
        // after it finishes, so the badge update follows the database change.
        lifecycleScope.launch(Dispatchers.IO) {
            VideoDataRepository.readAllMetaMessage()
            EventBus.getDefault().post(MessageCountEvent())
        }
    }

    private fun load(reset: Boolean) {
        // isLoading is set before the launch; while it is true, every further call returns without
        // loading, including a pull-to-refresh or a retry.
        if (isLoading) return
        isLoading = true
        lifecycleScope.launch { UpdateUserMessageCoroutine(reset, this@MessageListFragment).run() }
    }
}

/** Messages and notices by their creation time (the server's "yyyy-MM-dd HH:mm:ss" text), oldest first. */
object MessageComparator : Comparator<Any> {
    /**
     * A null time, or an object of neither type, compares as the empty string, which sorts before
     * any real time.
     */
    private fun time(item: Any): String = when (item) {
        is MetaMessage -> item.createTime ?: ""
        is MetaSystemNotice -> item.createTime ?: ""
        else -> ""
    }

    /**
     * Plain string order works because the fixed-width format is zero-padded and runs from year
     * down to second, so character order matches time order.
     */
    override fun compare(a: Any, b: Any): Int = time(a).compareTo(time(b))
}

/** One message (author and body) or system notice (title and text) with its time. */
class MessageAdapter(data: MutableList<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.e_, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Any) {
        val binding = ItemMessageSysBinding.bind(holder.itemView)
        val body = TextView(context)
        if (item is MetaMessage) {
            binding.nameTv.text = item.author
            binding.timeTv.text = item.createTime
            body.text = item.body
        } else if (item is MetaSystemNotice) {
            binding.nameTv.text = item.title
            binding.timeTv.text = item.createTime
            body.text = item.text
        }
        // Clearing the container first keeps a recycled row from also showing the body of the item
        // it held before.
        binding.lyContainer.removeAllViews()
        binding.lyContainer.addView(body)
    }
}
