/*
 * Loads the category themes for a MovieCommonFragment, then refreshes its data. If allMovieTheme
 * is null, it collects page 1 from the source on IO, ignoring flow errors and dropping null or
 * blank titles. Back on the main thread, it picks the first item as the current theme and builds
 * the theme navigator, then refreshes. Otherwise the theme bar is hidden and allMovieTheme is used
 * directly.
 */
package unnamed

import android.view.View
import ggg.dd.databinding.FragmentCommonBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

suspend fun themeListLoader(fragment: MovieCommonFragment) {
    fragment.setLoading()
    // Cleared so a reload does not append to the previous list.
    fragment.pendingList.clear()
    if (fragment.allMovieTheme == null) {
        (fragment.binding as FragmentCommonBinding).magicTheme.setVisibility(View.VISIBLE)
        withContext(Dispatchers.IO) {
            fragment.mSource.fetchVideos(1)
                .catch {
                    // 捕获流中的错误，不做其他处理
                }
                .collect {
                    // Both checks drop the item. The second alone would also reject null titles.
                    if(it.title==null){
                        // 分类名为空，忽略
                    }else if(it.title.isNullOrBlank()){// 分类值为空则忽略
                    }else{
                        fragment.pendingList.add(it)
                    }
                }
            withContext(Dispatchers.Main) {
                if (fragment.pendingList.isNotEmpty()) {
                    // If nothing was collected, currentTheme keeps its previous value.
                    fragment.currentTheme = fragment.pendingList[0]
                }
                // For sourceId 11 the bar stays visible, as set earlier, but no navigator is
                // attached.
                if (fragment.sourceId != 11L) {
                    if (fragment.pendingList.isEmpty()) {
                        (fragment.binding as FragmentCommonBinding).magicTheme.setVisibility(View.GONE)
                    } else {
                        (fragment.binding as FragmentCommonBinding).magicTheme.setVisibility(View.VISIBLE)
                        val commonNavigator = CommonNavigator(fragment.activity)
                        commonNavigator.setAdapter(ThemeNavigatorAdapter(fragment, commonNavigator))
                        (fragment.binding as FragmentCommonBinding).magicTheme.setNavigator(commonNavigator)
                    }
                }
                // Runs whether or not any themes were found.
                fragment.refreshData()
            }
        }
    } else {
        (fragment.binding as FragmentCommonBinding).magicTheme.setVisibility(View.GONE)
        fragment.currentTheme = fragment.allMovieTheme
        fragment.refreshData()
        return
    }
}
