/*
 * Loads stored movie navigation entries on the IO dispatcher and reseeds them from a string array
 * resource when fewer rows are stored than the array holds. It then groups the entries by group
 * name and hands the groups to the fragment's adapter on the main thread. The fragment's groups
 * list is cleared and refilled here, so it is the shared state the adapter shows.
 */
package unnamed

import af.db.tables.MovieWebNavDb as MovieNav
import anime.free.hd.R
import androidx.lifecycle.lifecycleScope
import ggg.dd.databinding.FragmentCommonListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MovieWebNavDataLoader (private val fragment: MovieWebNavFragment) {
    // use a coroutine to get data
    suspend fun getData() {
        withContext(Dispatchers.IO) {
            var data = VideoDataRepository.getAllMovieNavList()
            try {
                val dids = fragment.getResources().getStringArray(R.array.douban_sites)

                // Reseeds when storage is short of the resource, e.g. 3 stored rows against 5
                // array items.
                if (data.isEmpty() || data.size < dids.size) {
                    val list = mutableListOf<MovieNav>()
                    var id = 0L
                    for (d in dids) {
                        // Ids run 1, 2, 3… in array order.
                        id += 1
                        // Each item is "name#url"; the part before the first "#" becomes the name.
                        val sp = d.split("#")

                        if(sp.isNotEmpty()) {
                            val cn = MovieNav()
                            cn.name = sp[0]
                            cn.url = sp[1]
                            cn.group = fragment.getString(R.string.douban)
                            cn.sort = 0
                            cn.id = id
                            list.add(cn)
                        }
                    }
                    VideoDataRepository.saveOrUpdateMovieNavList(list)
                    // data is refilled in place, so the grouping below uses the freshly seeded
                    // list.
                    data.clear()
                    data.addAll(list)
                }
            } catch (e: Exception) {
                // Any failure while seeding is ignored, and grouping goes on with whatever data
                // holds.
                e.toString()
            }
            val groups = HashMap<String, MutableList<MovieNav>>()

            data.forEach {
                if (groups.containsKey(it.group)) {
                    groups[it.group]?.add(it)
                } else {
                    groups[it.group] = mutableListOf(it)
                }
            }

            fragment.groups.clear()
            groups.entries.forEach {
                // Each group becomes its own single-entry map, added in HashMap order, which is
                // not sorted.
                val maps = HashMap<String, MutableList<MovieNav>>()
                maps[it.key] = it.value
                fragment.groups.add(maps)
            }

            fragment.lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    fragment.hideLoadingDialog()
                    (fragment.binding as FragmentCommonListBinding).refreshLayout.isRefreshing =
                        false
                    fragment.adapter.setList(fragment.groups)

                    if (fragment.groups.isEmpty()) {
                        fragment.statusLayoutManager.showEmptyLayout()
                    } else {
                        fragment.statusLayoutManager.showSuccessLayout()
                    }
                }
            }
        }
    }
}
