/*
 * Binds one row for a sport group in a multi-type list, as view type 0 with layout fw. Only the
 * first video's sport record is read. It fills in both players' names and logos, the title and a
 * formatted start time. If the item is not a SportGroup, the group has no videos or the sport is
 * null, the row's views are left as they were.
 */
package unnamed

import anime.free.hd.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.provider.BaseItemProvider
import unnamed.AppUtils as DateHelper
import unnamed.TimeUtils as TimeHelper

class SportAdapter2 : BaseItemProvider<Any>() {
    override val itemViewType: Int get() {
        return 0
    }

    override val layoutId: Int get() {
        return R.layout.fw
    }

    override fun convert(helper: BaseViewHolder, data: Any) {
        if (data is SportGroup) {
            val expandableItemEntity = data
            val view = helper.getView<View>(R.id.ny)
            val size = expandableItemEntity.videos.size
            if (size > 0) {
                val sport = expandableItemEntity.videos[0].sport
                // sport.time is in seconds, so it is scaled to milliseconds. For example, time 100
                // with a clock of 90,000 ms gives -10,000, which hides the row unless the match is
                // LIVE.
                if (sport != null) {
                    // hidden only while the match is not live and has not started yet
                    view.visibility =
                        if (sport.status != SportStatus.LIVE && TimeHelper.currentTimeMillis() - sport.time * 1000 < 0L) View.GONE else View.VISIBLE
                    helper.getView<TextView>(R.id.a02)
                        .setText(sport.player1.name)
                    helper.getView<TextView>(R.id.a04)
                        .setText(sport.player2.name)
                    helper.getView<TextView>(R.id.jv)
                        .setText(sport.title)
                    helper.getView<TextView>(R.id.a12)
                        .setText(DateHelper.helper.formatTime(sport.time))
                    if (!StringUtils.isEmpty(sport.player1.logo)) {

                        // Disk caching is turned off, so each bind fetches the logo again. An
                        // empty logo skips loading, leaving the view's previous image in place.
                        Glide.with(context)
                            .applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                            .load(sport.player1.logo)
                            .dontAnimate()
                            .placeholder(R.drawable.c1)
                            .into(helper.getView<ImageView>(R.id.a01))
                    }
                    // Same loading rules as the first logo, but into the second player's
                    // ImageView.
                    if (!StringUtils.isEmpty(sport.player2.logo)) {

                        Glide.with(context)
                            .applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                            .load(sport.player2.logo)
                            .dontAnimate()
                            .placeholder(R.drawable.c1)
                            .into(helper.getView<ImageView>(R.id.a03))
                    }
                }
            }
        }
    }
}
