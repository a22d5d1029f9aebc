/*
 * Parcelable creator that reads a header-framed object made of numbered fields: field 1 becomes a
 * String, field 2 a Bundle, and unknown fields are skipped. It builds a BundleEntry from them, so
 * either value stays null if its field is absent.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of this object's data, and that bound limits the field loop.
        int w = ParcelReader.readHeader(parcel);
        String str = null;
        Bundle bundle = null;
        while (parcel.dataPosition() < w) {
            int dataPosition = parcel.readInt();
            // The char cast keeps the low 16 bits of the field header as the field number, so
            // 0x00080001 selects case 1.
            switch ((char) dataPosition) {
                case 1:
                    str = ParcelReader.readString(parcel, dataPosition);
                    break;
                case 2:
                    bundle = ParcelReader.readBundle(parcel, dataPosition);
                    break;
                default:
                    // Skipping fields it does not know keeps data written with extra fields
                    // readable.
                    ParcelReader.skipField(parcel, dataPosition);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end.
        ParcelReader.ensureAtEnd(parcel, w);
        return new BundleEntry(str, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BundleEntry[i];
    }
}
