/*
 * Parses a JSON string into a GiftConfigDb list and stores it in the shared ObjectRef. Null input
 * leaves the ref unchanged.
 */
package unnamed

import af.db.tables.GiftConfigDb
import com.google.gson.Gson
import kotlin.jvm.internal.Ref

class GiftConfigJsonCallback(
    private val giftConfigDbList: Ref.ObjectRef<List<GiftConfigDb>>
) : (String?) -> Unit {

    override fun invoke(json: String?) {
        json ?: return

        giftConfigDbList.element = Gson().fromJson(
            json,
            GiftConfigListTypeToken().type,
        )
    }
}
