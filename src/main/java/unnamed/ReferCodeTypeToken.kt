/*
 * Gson type token that lets responses decode as a plain String.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ReferCodeTypeToken : TypeToken<String>()
