/*
 * Immutable holder of three booleans that writes itself to a Parcel as a header-framed object with
 * fields numbered 2, 3 and 4; CREATOR supplies the reading side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagsParcelable extends ParcelableBase {
    public static final Parcelable.Creator<FlagsParcelable> CREATOR = new FlagsParcelableCreator();
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;

    public FlagsParcelable(FlagsBuilder builder) {
        // Copies the three builder flags in order, so a later change to the builder does not
        // affect this object.
        this(builder.firstFlag, builder.secondFlag, builder.thirdFlag);
    }

    public FlagsParcelable(boolean z, boolean z2, boolean z3) {
        this.firstFlag = z;
        this.secondFlag = z2;
        this.thirdFlag = z3;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here must be passed to finishObjectHeader, so every field write has
        // to sit between these two calls.
        int w = StringCipher.beginObjectHeader(parcel, 20293);
        StringCipher.writeBoolean(parcel, 2, this.firstFlag);
        StringCipher.writeBoolean(parcel, 3, this.secondFlag);
        StringCipher.writeBoolean(parcel, 4, this.thirdFlag);
        StringCipher.finishObjectHeader(parcel, w);
    }
}
