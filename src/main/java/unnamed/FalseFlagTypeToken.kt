/*
 * Gson TypeToken capturing Any, giving FalseFlagCallback its response type.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class FalseFlagTypeToken : TypeToken<Any>()
