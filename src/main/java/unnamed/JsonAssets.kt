/*
 * Loads a gift-config list from a bundled asset file through AssetReader and passes a mutable copy
 * to the caller.
 */
package unnamed

import af.db.tables.GiftConfigDb
import android.content.Context
import kotlin.jvm.internal.Ref

/**
 * Reads JSON files bundled in the app's assets.
 */
object JsonAssets {

    /**
     * Parses assets/[name] as a list of gift configs and hands it to [onLoaded] before returning.
     * A missing or unreadable file hands nothing on.
     */
    fun load(context: Context, name: String, onLoaded: (MutableList<GiftConfigDb>) -> Unit) {
        val list = Ref.ObjectRef<List<GiftConfigDb>>()
        AssetReader.read(context, name, GiftConfigJsonCallback(list))
        // element stays null unless the callback stored a list while read ran; the copy lets
        // onLoaded change the list freely.
        list.element?.let { onLoaded(it.toMutableList()) }
    }
}
