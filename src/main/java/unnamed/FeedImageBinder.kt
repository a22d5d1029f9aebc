/*
 * Builds the full-page ad pages of the short-video feeds. onCreateViewHolder inflates the same
 * page layout the video pages use, stretches it to fill the pager, tags its root with id ge and
 * adds a centre-cropped ImageView with id g5 to its container. convert then only looks that view
 * up by id and loads the item's picture into it, so the ids are the contract between this binder
 * and the feed screens.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import anime.free.hd.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ggg.dd.databinding.ItemTikTokBinding

/**
 * One own-ad page of a vertical short-video feed: the ad's picture over the full page. A video ad
 * ([ImageItem.bannerType] 2) is played by the feed's VideoView in the same page.
 */
class FeedImageBinder : BaseItemBinder<ImageItem, BaseViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemTikTokBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The feeds look the player's frame (ge) and the picture (g5) up by these ids.
        binding.root.id = R.id.ge
        val image = ImageView(parent.context)
        image.id = R.id.g5
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.container.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return BaseViewHolder(binding.root)
    }

    override fun convert(holder: BaseViewHolder, data: ImageItem) {
        val image = holder.getView<ImageView>(R.id.g5)
        // Glide ties the request to the view, so when a recycled page is bound again, the earlier
        // load into this view is replaced rather than left running.
        Glide.with(image).load(data.imageUrl).into(image)
    }
}
