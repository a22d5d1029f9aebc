/*
 * Subclass that captures MovieItem as a Gson type for fromJson calls.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class ItemTypeToken extends TypeToken<MovieItem> {
}
