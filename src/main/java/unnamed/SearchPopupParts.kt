/*
 * Adapter, listeners and filter pieces for the phone-area picker. The adapter forwards child
 * clicks to whatever is set on childClickListener, so the popup can attach SearchItemClickListener
 * after building it. The load-more listener asks the popup to load its current page.
 * PatternFilter, wrapped in FilterPredicate, filters areas by phone code in a stream.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import anime.free.hd.R
import app.popup.SearchPopup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ggg.dd.databinding.ItemPhoneAreaBinding
import java.util.function.Predicate
import java.util.regex.Pattern

/** The phone areas of SearchPopup's grid (layout ee): Chinese name, code, English name. */
class AreaAdapter(list: MutableList<MetaPhoneAreaEntity>) :
    BaseQuickAdapter<MetaPhoneAreaEntity, BaseViewHolder>(R.layout.ee, list), LoadMoreModule {

    /** Told of taps on a row (the card, id m3). */
    @JvmField
    var childClickListener: OnItemChildClickListener? = null

    init {
        // The listener field is read at click time, so one set after construction still receives
        // clicks; with none set, clicks are ignored.
        setOnItemChildClickListener { adapter, view, position -> childClickListener?.onItemChildClick(adapter, view, position) }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Rows are inflated through the view binding, and the holder wraps the binding's root.
        val binding = ItemPhoneAreaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The whole card is the row's click target.
        if (binding.itemLy.id == View.NO_ID) binding.itemLy.id = R.id.m3
        return BaseViewHolder(binding.root)
    }

    override fun convert(holder: BaseViewHolder, item: MetaPhoneAreaEntity) {
        // bind maps the holder's existing views and inflates nothing, so this is cheap for each
        // row.
        val binding = ItemPhoneAreaBinding.bind(holder.itemView)
        binding.cn.text = item.cn
        binding.code.text = item.phone_code
        binding.en.text = item.en
    }
}

/** A tap on an area of [owner]: hands it to the popup's callback and closes the popup. [id] names the call site. */
class SearchItemClickListener(private val owner: SearchPopup, private val id: Int) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The area is taken by position from the popup's own adapter, not from the adapter passed
        // in.
        val area = owner.mDataAdapter.getItem(position)
        owner.onItemSelected?.onItemSelected(area)
        owner.dismiss()
    }
}

/** Load-more of [owner]'s grid: shows the next page of matches. [id] names the call site. */
class SearchLoadMoreListener(private val owner: SearchPopup, private val id: Int) : OnLoadMoreListener {
    override fun onLoadMore() {
        // Passes the popup's page field as it stands when load-more fires.
        owner.loadPage(owner.page)
    }
}

/** Whether an area's phone code holds a match of [pattern]. */
class PatternFilter(private val pattern: Pattern) : (MetaPhoneAreaEntity) -> Boolean {
    /**
     * find matches anywhere in the code, not only the whole string, so pattern "86" matches code
     * "+86" as well as "860".
     */
    override fun invoke(area: MetaPhoneAreaEntity): Boolean = pattern.matcher(area.phone_code).find()
}

/** [test] as the stream filter of the area search. */
class FilterPredicate(private val test: (MetaPhoneAreaEntity) -> Boolean) : Predicate<MetaPhoneAreaEntity> {
    override fun test(area: MetaPhoneAreaEntity): Boolean = test.invoke(area)
}
