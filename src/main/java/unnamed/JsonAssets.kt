package unnamed

import af.db.tables.GiftConfigDb
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber

/**
 * Reads JSON files bundled in the app's assets.
 */
object JsonAssets {

    /**
     * Parses assets/[name] as a list of gift configs and hands it to [onLoaded] before returning.
     * A missing or unreadable file is logged and hands nothing on.
     */
    fun load(context: Context, name: String, onLoaded: (MutableList<GiftConfigDb>) -> Unit) {
        try {
            val json = context.assets.open(name).bufferedReader().use { it.readText() }
            onLoaded(Gson().fromJson(json, object : TypeToken<MutableList<GiftConfigDb>>() {}.type))
        } catch (e: Exception) {
            Timber.d(e.toString())
        }
    }
}
