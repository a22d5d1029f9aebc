package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ggg.dd.databinding.ItemTikTokBinding

/**
 * One video page of a vertical short-video feed (TiktokPlayFragment and the short-video lists): an
 * empty full-page FrameLayout that the feed's single VideoView is moved into when the page is
 * selected; the player's controller shows the cover, title and progress.
 */
class FeedVideoBinder : BaseItemBinder<Video, BaseViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemTikTokBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // ViewPager2 pages must fill the pager.
        binding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return BaseViewHolder(binding.root)
    }

    override fun convert(holder: BaseViewHolder, data: Video) {
    }
}
