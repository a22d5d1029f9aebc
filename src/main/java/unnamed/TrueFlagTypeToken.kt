/*
 * Gson TypeToken capturing Any, giving TrueFlagCallback its response type.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class TrueFlagTypeToken : TypeToken<Any>()
