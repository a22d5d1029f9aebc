/*
 * Loads the login screen's phone-area choices and then updates the screen on the main thread. The
 * asset is read and parsed into a local list first, and only afterwards does the Main context
 * clear and refill the activity's list. After that the loading dialog is hidden and the area view
 * is refreshed, in that order.
 */
package unnamed

import app.search.LoginActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Fills LoginActivity's phone-area list from assets/phone_areas.json (the stored or default area
 * when the file is missing), then hides the loading dialog and shows the chosen area.
 */
class LoadPhoneAreasCoroutine(private val activity: LoginActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * Accepts a continuation and ignores it, building the same coroutine as the primary
     * constructor.
     */
    constructor(activity: LoginActivity, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) {
        var areas: List<MetaPhoneAreaEntity>? = null
        AssetReader.read(activity, "phone_areas.json") { text ->
            if (text != null) {
                // runCatching swallows a parse error, so bad JSON leaves areas null, the same
                // result as missing text.
                areas = runCatching {
                    Gson().fromJson<List<MetaPhoneAreaEntity>>(text, object : TypeToken<List<MetaPhoneAreaEntity>>() {}.type)
                }.getOrNull()
            }
        }
        withContext(Dispatchers.Main) {
            activity.phoneAreaList.clear()
            areas?.let { activity.phoneAreaList.addAll(it) }
            // The fallback runs both when nothing was parsed and when the file parsed to an empty
            // list. If the config has no entry either, the list stays empty.
            if (activity.phoneAreaList.isEmpty()) {
                AppConfigHelper.getPhoneAreaEntity()?.let { activity.phoneAreaList.add(it) }
            }
            activity.hideLoading()
            activity.refreshPhoneArea()
        }
    }
}
