/*
 * Fills the activity's parallel sourceNames and sourceIds lists from AppConfigHelper: an optional
 * Douban entry first, then the movie types, then the feature-and-catalog sources. It then launches
 * loadSourceData for one id on lifecycleScope. InitDataContinuation is the suspend lambda the host
 * launches, and it ignores its CoroutineScope.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import anime.free.hd.R
import app.search.MovieAllActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 初始化数据 sources
 *
 * 本段方法中变量：
 * [movieSource] 电影播放源
 */
private suspend fun MovieAllActivity.initData() {
    sourceNames.clear()
    // 添加豆瓣
    if (AppConfigHelper.hasDoubanSource()) {
        sourceNames.add(getString(R.string.douban))
        // The Douban name is paired with noSourceId so both lists stay index-aligned.
        sourceIds.add(noSourceId)
    }
    val typeList = AppConfigHelper.getMovieTypeList()
    typeList.forEach {
        sourceNames.add(AppConfigHelper.getSourceText(it.toLong()))
        sourceIds.add(it.toLong())
    }
    val onlyFeatureAndCatalogList = AppConfigHelper.getOnlyFeatureAndCatalogList()
    onlyFeatureAndCatalogList.forEach {
        sourceNames.add(AppConfigHelper.getSourceText(it.source))
        sourceIds.add(it.source)
    }

    val currentSourceId = sourceId
    // With sourceId -2 the stored movie source is used, reset to the first id in sourceIds when it
    // is not among the movie types.
    if (currentSourceId == -2L) {
        val movieSource = AppConfigHelper.getMovieSource()
        if (movieSource !in AppConfigHelper.getMovieTypeList()) {
            AppConfigHelper.setMovieSource(sourceIds[0])
        }

        // The source is re-read after any reset, and the load is launched from the main
        // dispatcher.
        withContext(Dispatchers.Main) {
            val force = AppConfigHelper.getMovieSource()
            lifecycleScope.launch {
                loadSourceData(force, true)
            }
        }
    } else {
        lifecycleScope.launch {
            loadSourceData(currentSourceId, true)
        }
    }
}

/** MovieAllActivity's launch of initData from onCreate (the Java host hands it to BuildersKt.launch). */
class InitDataContinuation(private val activity: MovieAllActivity) : suspend (CoroutineScope) -> Unit {
    constructor(activity: MovieAllActivity, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = activity.initData()
}
