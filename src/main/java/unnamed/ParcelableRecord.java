/*
 * Immutable record of eight fields written to a Parcel through StringCipher helpers, each under
 * its own field id from 1 to 8 inside one header block. ParcelableRecordCreator builds instances
 * from parcels.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelableRecordCreator();
    public final boolean enabled;
    public final byte[] data;
    public final int count;
    public final String[] tags;
    public final String[] extras;
    public final boolean optional;
    public final long timestamp;
    public final String name;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        boolean enabled = this.enabled;
        // beginHeader returns the block's start position, which finishHeader needs to close the
        // block after the last field.
        int headerStart = StringCipher.beginHeader(dest, 20293);
        // Field ids must match what the creator reads; they follow the constructor's parameter
        // order, not the field declaration order.
        StringCipher.writeBoolean(dest, 1, enabled);
        StringCipher.writeString(dest, 2, this.name);
        StringCipher.writeInt(dest, 3, this.count);
        StringCipher.writeByteArray(dest, 4, this.data);
        StringCipher.writeStringArray(dest, 5, this.tags);
        StringCipher.writeStringArray(dest, 6, this.extras);
        StringCipher.writeBoolean(dest, 7, this.optional);
        StringCipher.writeLong(dest, 8, this.timestamp);
        StringCipher.finishHeader(dest, headerStart);
    }

    public ParcelableRecord(boolean enabled, String name, int count, byte[] data, String[] tags, String[] extras, boolean optional, long timestamp) {
        this.enabled = enabled;
        this.name = name;
        this.count = count;
        // Arrays are stored as given, so changes by the caller show through this record.
        this.data = data;
        this.tags = tags;
        this.extras = extras;
        this.optional = optional;
        this.timestamp = timestamp;
    }
}
