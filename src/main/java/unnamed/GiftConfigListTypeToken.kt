/*
 * Captures List<GiftConfigDb> so that Gson keeps the element type when deserializing.
 */
package unnamed

import af.db.tables.GiftConfigDb
import com.google.gson.reflect.TypeToken

class GiftConfigListTypeToken : TypeToken<List<GiftConfigDb>>()
