/*
 * Prebuilt option table that lets a Lottie JsonReader match these five keys by index.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class JsonFieldNames {
    public static final JsonReader.Options fieldNames = JsonReader.Options.of("nm", "p", "s", "r", "hd");
}
