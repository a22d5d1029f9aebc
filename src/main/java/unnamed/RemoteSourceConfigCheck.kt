/*
 * Collects site configs for the current pid, stores them as Gson JSON through AppConfigHelper, and
 * only logs any exception.
 */
package unnamed

import kotlinx.coroutines.flow.toList
import timber.log.Timber

suspend fun checkRemoteSourceConfig() {
    try {
        val list = SiteConfigBlock(AppConfigHelper.mNewPid, MovieSite()).toList().toMutableList()
        Timber.d("${AppConfigHelper.mNewPid}=$list")

        // An empty result writes nothing, leaving any stored config untouched.
        if (list.isNotEmpty()) {
            val listStr = com.google.gson.Gson().toJson(list)
            Timber.d("${AppConfigHelper.mNewPid} saved")
            AppConfigHelper.setAppRemoteSiteEntity(listStr)
        }
    } catch (e: Exception) {
        Timber.d(e.toString())
    }
}
