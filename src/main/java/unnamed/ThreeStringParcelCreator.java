/*
 * Rebuilds a ThreeStringRecord from a parcel written as a run of tagged fields ending at the
 * position readHeader returns.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ThreeStringParcelCreator implements Parcelable.Creator<ThreeStringRecord> {
    @Override
    public final ThreeStringRecord[] newArray(int i) {
        return new ThreeStringRecord[i];
    }

    @Override
    public final ThreeStringRecord createFromParcel(Parcel parcel) {
        int r = ParcelReader.readHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        while (parcel.dataPosition() < r) {
            // Each field starts with an int whose low 16 bits, kept by the char cast, give its id.
            // Ids 1 to 3 fill the three strings in order, and any other field is skipped.
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                str = ParcelReader.readString(parcel, readInt);
            } else if (c == 2) {
                str2 = ParcelReader.readString(parcel, readInt);
            } else if (c != 3) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                str3 = ParcelReader.readString(parcel, readInt);
            }
        }
        ParcelReader.checkEnd(parcel, r);
        // A field that never appears stays null, and a repeated id keeps its last value.
        return new ThreeStringRecord(str, str2, str3);
    }
}
