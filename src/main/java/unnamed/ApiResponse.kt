/*
 * A status envelope whose result can be converted to another type through a Gson round trip.
 */
package unnamed

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * The envelope every answer of the app's own API comes in: a status code (200 = success, 423 = login
 * required, 999 = the server's "exup" payload), an optional message and the result. getData turns the
 * result into the type the observer names.
 */
class ApiResponse<T> {
    var code: Int = 0
    var message: String? = null
    var result: T? = null

    fun getData(type: Type?): T? {
        // A null type or a null result returns result unchanged, with no conversion.
        if (type == null || result == null) return result
        val gson = Gson()
        // Writing result to JSON and parsing it back turns whatever object result holds into an
        // instance of type. A new Gson is built on every call.
        return gson.fromJson(gson.toJson(result), type)
    }
}
