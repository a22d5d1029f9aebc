/*
 * write and read mirror each other, both using NO_WRAP, so the string carries no line breaks and a
 * written array reads back byte for byte; an empty array round-trips as an empty string.
 */
package unnamed;

import android.util.Base64;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter that writes a byte array as one Base64 string and reads it back.
 */
public final class ByteArrayJsonAdapter extends TypeAdapter<byte[]> {
    @Override
    public void write(JsonWriter out, byte[] value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(Base64.encodeToString(value, Base64.NO_WRAP));
        }
    }

    @Override
    public byte[] read(JsonReader in) throws IOException {
        // A JSON null must be consumed with nextNull, or the reader stays on it and nextString
        // would throw.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return Base64.decode(in.nextString(), Base64.NO_WRAP);
    }
}
