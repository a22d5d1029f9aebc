/*
 * Turns a page of History records into Video items and hands them, with reset unchanged, to the
 * activity, while a null result gives an empty list. getType2 gives Gson the full generic type
 * PageData<History>, so the records parse as History objects rather than as maps.
 */
package unnamed

import app.search.ItemListActivity
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/** One page of the server's watch history for ItemListActivity (type 1), shown like the favourites. */
class HistoryCallback(private val reset: Boolean, private val activity: ItemListActivity) : ResponseObserver<Any>() {
    override fun onSuccess(result: Any?) {
        val page = result as PageData<History>?
        val videos = page?.records.orEmpty().map {
            Video(id = it.objectid, title = it.title, cover = listOf(it.cover), source = it.source.toLong())
        }
        activity.showServerPage(reset, videos)
    }

    override fun onFailure(code: Int, message: String?) {
        activity.showServerError(message)
    }

    override fun getType2(): Type = object : TypeToken<PageData<History>>() {}.type
}
