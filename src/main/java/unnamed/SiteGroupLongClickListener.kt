/*
 * Confirms, then deletes every stored row of a group and drops its name from the list.
 */
package unnamed

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A long press on a group of the group list offers to delete it. [id] names the call site. */
class SiteGroupLongClickListener(private val fragment: SiteGroupListFragment, private val id: Int) : OnItemLongClickListener {
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val name = adapter.getItem(position).toString()
        // The message joins the delete text, the name and "?" with no space added, so "Delete" and
        // "Movies" give "DeleteMovies?".
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.delete)
            .setMessage(fragment.getString(R.string.delete) + name + "?")
            .setPositiveButton(R.string.confirm) { _, _ ->
                fragment.lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        // Every row stored under the group name is deleted, not only the first
                        // one.
                        VideoDataRepository.getAllMovieSiteGroupDbByGroupName(name).forEach { VideoDataRepository.deleteDbBean(it) }
                    }
                    // Removes the first matching name after the rows are gone.
                    fragment.tags.remove(name)
                    fragment.adapter.setList(fragment.tags)
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
        // Consuming the press stops a normal click from also firing.
        return true
    }
}
