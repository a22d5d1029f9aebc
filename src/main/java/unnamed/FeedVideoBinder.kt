/*
 * Supplies the empty pages of the vertical players. The page carries no content of its own, so one
 * generic binder class serves both videos and episodes through its type argument. Each page is
 * only a container that a screen finds by the id ge.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import anime.free.hd.R
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ggg.dd.databinding.ItemTikTokBinding

/**
 * One page of a vertical pager of videos or episodes: an empty full-page FrameLayout (id ge) that
 * the screen's single VideoView is moved into when the page is selected; the player's controller
 * shows the cover, title and progress.
 */
open class FeedPageBinder<T : Any> : BaseItemBinder<T, BaseViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemTikTokBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // ViewPager2 pages must fill the pager.
        binding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The screens look the player's frame up by this id.
        binding.root.id = R.id.ge
        return BaseViewHolder(binding.root)
    }

    /**
     * Nothing to bind: every page looks the same, and the player brings its own content when it is
     * moved in.
     */
    override fun convert(holder: BaseViewHolder, data: T) {
    }
}

/** A video page of the short-video feeds (TiktokPlayFragment and the short-video lists). */
class FeedVideoBinder : FeedPageBinder<Video>()

/** An episode page of the drama screen (DuanjuDetailFragment). */
typealias ShortVideoItemBinder = FeedPageBinder<Media>
