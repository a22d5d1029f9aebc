/*
 * Rebuilds a BundleWrapper from a Parcel. After validating the object header, it walks the field
 * headers up to the recorded end. It keeps the bundle from field 2 and skips every other field, so
 * the wrapper holds null if field 2 is absent.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleWrapperCreator implements Parcelable.Creator<BundleWrapper> {
  @Override
  public final BundleWrapper createFromParcel(Parcel parcel) {
    int end = ParcelReader.validateObjectHeader(parcel);
    Bundle bundle = null;
    while (parcel.dataPosition() < end) {
      // The char cast on the next check keeps the low 16 bits of this header, which are compared
      // as the field id.
      int header = parcel.readInt();
      // field 2 holds the bundle, everything else is skipped
      if ((char) header != 2) {
        ParcelReader.skipUnknownField(parcel, header);
      } else {
        // If field 2 appears more than once, the last occurrence wins.
        bundle = ParcelReader.createBundle(parcel, header);
      }
    }
    // Checks that reading stopped at the end position that came from the object header.
    ParcelReader.ensureAtEnd(parcel, end);
    return new BundleWrapper(bundle);
  }

  @Override
  public final BundleWrapper[] newArray(
      int size) {
    return new BundleWrapper[size];
  }
}
