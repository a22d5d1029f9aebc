/*
 * Two row binders share the WebMediaItemBinding layout, one for web history and one for web
 * favourites. Both show the title over the address, or only the address when the title is null or
 * empty. Both turn the row's download button into a delete button with the platform's delete icon.
 * History rows send their actions through HistoryListener, so its fragment owns removal. Favourite
 * rows open their page and delete their saved entry themselves, then remove the item from the
 * fragment's adapter.
 */
package unnamed

import af.db.tables.MateWebHistoryDb
import af.db.tables.WebFavDb
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.search.CommonWebActivity
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import ggg.dd.databinding.WebMediaItemBinding

/** A visited page of the web history: its title and address; a tap opens it, the button deletes it. */
class HistoryItemBinder(private val listener: HistoryListener) :
    QuickViewBindingItemBinder<MateWebHistoryDb, WebMediaItemBinding>() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        WebMediaItemBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BinderVBHolder<WebMediaItemBinding>, data: MateWebHistoryDb) {
        val binding = holder.viewBinding
        // A title of News gives two lines, News and then the address. A title of only spaces is
        // not empty, so it still shows as a blank first line.
        binding.itemBtn.text = if (data.title.isNullOrEmpty()) data.url else data.title + "\n" + data.url
        binding.itemLy.setOnClickListener { listener.open(data.url) }
        binding.downloadBtn.setImageResource(android.R.drawable.ic_menu_delete)
        binding.downloadBtn.setOnClickListener { listener.delete(data) }
    }
}

/** A saved page of the web favourites: its title and address; a tap opens it, the button deletes it. */
class FavItemBinder(private val fragment: WebFavListFragment) :
    QuickViewBindingItemBinder<WebFavDb, WebMediaItemBinding>() {

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        WebMediaItemBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BinderVBHolder<WebMediaItemBinding>, data: WebFavDb) {
        val binding = holder.viewBinding
        binding.itemBtn.text = if (data.title.isNullOrEmpty()) data.url else data.title + "\n" + data.url
        binding.itemLy.setOnClickListener { CommonWebActivity.Companion.start(it.context, data.url) }
        binding.downloadBtn.setImageResource(android.R.drawable.ic_menu_delete)
        binding.downloadBtn.setOnClickListener {
            VideoDataRepository.deleteWebFav(data)
            fragment.mAdapter.remove(data)
        }
    }
}
