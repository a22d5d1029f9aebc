package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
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
        val image = ImageView(parent.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.container.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return BaseViewHolder(binding.root)
    }

    override fun convert(holder: BaseViewHolder, data: ImageItem) {
        val container = holder.itemView as FrameLayout
        val image = container.getChildAt(container.childCount - 1) as ImageView
        Glide.with(image).load(data.imageUrl).into(image)
    }
}
