/*
 * Rebuilds a StringIntValue from a parcel. The header gives the end position, and each field
 * header is read in turn until that position is reached. Field id 2 becomes the string, id 3
 * becomes the int, and any other field is skipped. Absent fields stay null and 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringIntParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(final Parcel parcel) {
    final int r = ParcelReader.readHeader(parcel);
    String string = null;
    int n = 0;
    while (parcel.dataPosition() < r) {
      final int n2 = parcel.readInt();
      // The char cast keeps the low 16 bits of the header as the field id, so a header of
      // 0x00080003 is treated as field 3.
      switch ((char)n2) {
        case 2: {
          string = ParcelReader.readString(parcel, n2);
          break;
        }
        case 3: {
          n = ParcelReader.readInt(parcel, n2);
          break;
        }
        default: {
          ParcelReader.skipField(parcel, n2);
        }
      }
    }
    // Confirms that reading stopped exactly at the end position given by the header.
    ParcelReader.ensureAtEnd(parcel, r);
    return new StringIntValue(string, n);
  }

  @Override
  public final Object[] newArray(final int n) {
    return new StringIntValue[n];
  }

}
