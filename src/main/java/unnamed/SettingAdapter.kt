/*
 * Draws switch rows and keeps each item's value in step with its switch, so a rebound row shows
 * the last flipped state. Each flip is then passed to the row's own listener.
 */
package unnamed

import anime.free.hd.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kyleduo.switchbutton.SwitchButton

/**
 * A list of switch settings (the download settings sheet): each row shows its title and a switch
 * set to its value, which tells the row's onCheckedChangeListener when flipped. [callback] is told
 * of video choices by rows that offer them; switch rows offer none.
 */
class SettingAdapter(val callback: VideoCallback) :
    BaseQuickAdapter<SettingItemEntity, BaseViewHolder>(R.layout.ej) {

    override fun convert(holder: BaseViewHolder, item: SettingItemEntity) {
        holder.setText(R.id.m7, item.title)
        val switch = holder.getView<SwitchButton>(R.id.zb)
        // The old listener is cleared first, so restoring this item's value on a recycled row does
        // not fire the previous item's listener.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = item.value
        switch.setOnCheckedChangeListener { button, checked ->
            item.value = checked
            item.onCheckedChangeListener?.onCheckedChanged(button, checked)
        }
    }
}
