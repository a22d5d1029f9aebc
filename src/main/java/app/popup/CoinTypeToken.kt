/*
 * Gson type token that carries the nullable CoinEventEntity generic type through erasure.
 */
package app.popup

import unnamed.CoinEventEntity
import com.google.gson.reflect.TypeToken as fc5

class CoinTypeToken : fc5<CoinEventEntity?>()
