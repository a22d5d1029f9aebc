/*
 * Pass-through text helpers, SafeParcel field writers from Play services and file deletion, all
 * static for Java callers. A parcelable is written by calling beginHeader or beginObjectHeader,
 * then the field writers, then finishHeader or an alias with the position beginHeader returned.
 * The header's length is filled in only then.
 */
package unnamed

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import java.io.File

/**
 * The app's hidden-literal decoder, its safe-parcel writer and file helpers.
 *
 * Per the project's rules the hidden literals are not decoded: [decode], [decrypt] and
 * [transform] hand the text back as given. The parcel writer (over Play services'
 * SafeParcelWriter; a null value is left out) and the file helpers do their real work.
 */
object StringCipher {
    @JvmStatic fun decode(text: String): String = text
    /** The bytes as text, as given (nothing is decoded). */
    @JvmStatic fun decode(bytes: ByteArray): String = String(bytes)
    @JvmStatic fun decrypt(text: String): String = text
    @JvmStatic fun transform(text: String): String = text

    /** Starts a header for field [id] (20293 is the object header); returns where its data begins. */
    @JvmStatic
    fun beginHeader(parcel: Parcel, id: Int): Int {
        // The id sits in the low 16 bits with all the high bits set. Example: id 2 is written as
        // 0xFFFF0002.
        parcel.writeInt(-0x10000 or id)
        // The length slot starts as 0 until finishHeader writes the real length.
        parcel.writeInt(0)
        // The returned position is just past both ints, where the data starts; finishHeader
        // measures from there.
        return parcel.dataPosition()
    }

    /**
     * beginObjectHeader, finishObjectHeader and endHeader are other names for the same begin and
     * finish.
     */
    @JvmStatic fun beginObjectHeader(parcel: Parcel, id: Int): Int = beginHeader(parcel, id)

    /** Writes the length of the data written since [start] into its header. */
    @JvmStatic fun finishHeader(parcel: Parcel, start: Int) = SafeParcelWriter.finishObjectHeader(parcel, start)
    @JvmStatic fun finishObjectHeader(parcel: Parcel, start: Int) = finishHeader(parcel, start)
    @JvmStatic fun endHeader(parcel: Parcel, start: Int) = finishHeader(parcel, start)

    /**
     * The null check comes first, so the library's write-null flag, passed as false, never comes
     * into play. The same holds for every object writer below.
     */
    @JvmStatic fun writeString(parcel: Parcel, id: Int, value: String?) { if (value != null) SafeParcelWriter.writeString(parcel, id, value, false) }
    /**
     * Primitives have no null case and are always written.
     */
    @JvmStatic fun writeBoolean(parcel: Parcel, id: Int, value: Boolean) = SafeParcelWriter.writeBoolean(parcel, id, value)
    @JvmStatic fun writeInt(parcel: Parcel, id: Int, value: Int) = SafeParcelWriter.writeInt(parcel, id, value)
    @JvmStatic fun writeLong(parcel: Parcel, id: Int, value: Long) = SafeParcelWriter.writeLong(parcel, id, value)
    @JvmStatic fun writeFloat(parcel: Parcel, id: Int, value: Float) = SafeParcelWriter.writeFloat(parcel, id, value)
    @JvmStatic fun writeBundle(parcel: Parcel, id: Int, value: Bundle?) { if (value != null) SafeParcelWriter.writeBundle(parcel, id, value, false) }
    @JvmStatic fun writeByteArray(parcel: Parcel, id: Int, value: ByteArray?) { if (value != null) SafeParcelWriter.writeByteArray(parcel, id, value, false) }
    @JvmStatic fun writeStringArray(parcel: Parcel, id: Int, value: Array<String>?) { if (value != null) SafeParcelWriter.writeStringArray(parcel, id, value, false) }
    @JvmStatic fun writeStringList(parcel: Parcel, id: Int, value: List<String>?) { if (value != null) SafeParcelWriter.writeStringList(parcel, id, value, false) }
    @JvmStatic fun writeList(parcel: Parcel, id: Int, value: List<*>?) { if (value != null) SafeParcelWriter.writeList(parcel, id, value, false) }

    @JvmStatic
    fun writeParcelable(parcel: Parcel, id: Int, value: Parcelable?, flags: Int) {
        // flags is passed on to the value's own writeToParcel.
        if (value != null) SafeParcelWriter.writeParcelable(parcel, id, value, flags, false)
    }

    /** Deletes a file, or a directory with everything in it. */
    @JvmStatic
    fun deletePath(path: String?): Boolean = !path.isNullOrEmpty() && File(path).let { !it.exists() || it.deleteRecursively() }

    @JvmStatic
    fun deleteDirectory(path: String?): Boolean = deletePath(path)
}
