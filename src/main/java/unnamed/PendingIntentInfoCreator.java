/*
 * Rebuilds a PendingIntentInfo from a parcel of tagged fields bounded by a header. It reads tags
 * until the data position reaches the end that readHeader returned. It fills whichever of the four
 * fields appear, skips unknown tags, then checks the end.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentInfoCreator implements Parcelable.Creator<PendingIntentInfo> {

    @Override
    public final PendingIntentInfo createFromParcel(Parcel parcel) {
        int header = ParcelReader.readHeader(parcel);
        // Fields missing from the parcel stay 0 or null.
        int i = 0;
        PendingIntent pendingIntent = null;
        String str = null;
        int i2 = 0;
        while (parcel.dataPosition() < header) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the tag as the field number; the whole tag is
            // still passed to each reader.
            switch ((char) readInt) {
                case 1:
                    i = ParcelReader.readIntField(parcel, readInt);
                    break;
                case 2:
                    i2 = ParcelReader.readIntField(parcel, readInt);
                    break;
                case 3:
                    pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 4:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, header);
        // Field 1, field 2, the PendingIntent and the string go to the constructor in that order.
        return new PendingIntentInfo(i, i2, pendingIntent, str);
    }

    @Override
    public final PendingIntentInfo[] newArray(int i) {
        return new PendingIntentInfo[i];
    }
}
