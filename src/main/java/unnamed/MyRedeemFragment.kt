/*
 * Lists the user's VIP log entries in a two-line list with pull-to-refresh. The list loads once
 * when the view is created and again on every pull. Each answer replaces the whole list, and both
 * success and failure stop the spinner.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ggg.dd.databinding.FragmentCommonListBinding

/**
 * "My redeems" (FragmentHostActivity2 type 10, from the coin shop): the user's coin/VIP log as the
 * server keeps it, newest first (ApiRepository.getVipLogs).
 */
class MyRedeemFragment : LazyLoadFragment<FragmentCommonListBinding>() {
    private val logs = ArrayList<VipLogItem>()
    /**
     * The adapter is backed by logs and uses the platform's two-line item: text1 shows the event
     * id and coin amount, and text2 shows the creation time.
     */
    private val adapter = object : BaseQuickAdapter<VipLogItem, BaseViewHolder>(android.R.layout.simple_list_item_2, logs) {
        override fun convert(holder: BaseViewHolder, item: VipLogItem) {
            // A null eventId prints as empty, so with coin 50 the line reads two spaces and then
            // "50".
            holder.getView<TextView>(android.R.id.text1).text = "${item.eventId ?: ""}  ${item.coin}"
            holder.getView<TextView>(android.R.id.text2).text = item.createTime
        }
    }

    /**
     * Loading is driven from onViewCreated instead.
     */
    override fun onLazyLoad() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        binding.refreshLayout.isRefreshing = true
        ApiRepository.INSTANCE.getVipLogs(0, this, object : ResponseObserver<PageData<VipLogItem>>() {
            override fun onSuccess(result: PageData<VipLogItem>?) {
                binding.refreshLayout.isRefreshing = false
                // A null result or null records clears the list.
                adapter.setList(result?.records.orEmpty())
            }

            override fun onFailure(code: Int, message: String?) {
                binding.refreshLayout.isRefreshing = false
                // On failure the old entries stay, and the server's message is shown as a toast.
                AnalyticsHub.showToast(message)
            }
        }, "")
    }
}
