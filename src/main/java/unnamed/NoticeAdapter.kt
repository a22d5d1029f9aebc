/*
 * Binds each MetaSystemNotice to its row through ItemSysNoticeBinding and supports load-more
 * through LoadMoreModule.
 */
package unnamed

import af.db.tables.MetaSystemNotice
import anime.free.hd.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ggg.dd.databinding.ItemSysNoticeBinding

/**
 * The system notices of SysNoticeFragment (item layout of ItemSysNoticeBinding): title with a dot
 * while the notice is unread, text and time.
 */
class NoticeAdapter(data: MutableList<MetaSystemNotice>) :
    BaseQuickAdapter<MetaSystemNotice, BaseViewHolder>(R.layout.et, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MetaSystemNotice) {
        val binding = ItemSysNoticeBinding.bind(holder.itemView)
        binding.tvTitle.text = item.title
        binding.tvBody.text = item.text
        binding.tvTime.text = item.createTime
        // Only an isRead of 1 hides the dot; 0 or any other value shows it. Both branches set the
        // badge, so a recycled row never keeps the previous notice's state.
        if (item.isRead == 1) binding.tvTitle.hiddenBadge() else binding.tvTitle.showCirclePointBadge()
    }
}
