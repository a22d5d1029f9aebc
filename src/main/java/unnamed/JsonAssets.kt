package unnamed

import af.db.tables.GiftConfigDb
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Reads JSON files bundled in the app's assets.
 */
object JsonAssets {

    /**
     * Parses assets/[name] as a list of gift configs and hands it to [onLoaded] before returning.
     * A missing or unreadable file hands nothing on.
     */
    fun load(context: Context, name: String, onLoaded: (MutableList<GiftConfigDb>) -> Unit) {
        AssetReader.read(context, name) { text ->
            text?.let { onLoaded(Gson().fromJson(it, object : TypeToken<MutableList<GiftConfigDb>>() {}.type)) }
        }
    }
}
