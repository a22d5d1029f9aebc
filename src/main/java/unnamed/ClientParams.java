/*
 * Parcelable holder of a version code and two nested parcelables, written as numbered fields 1 to
 * 3 inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ClientParams extends SafeParcelableBase {

    /**
     * Parcels are turned back into ClientParams by ClientParamsCreator.
     */
    public static final Parcelable.Creator<ClientParams> CREATOR = new ClientParamsCreator();
    public final int versionCode;

    public final PrimaryParcel primaryData;

    public final SecondaryParcel secondaryData;

    public ClientParams(int versionCode, PrimaryParcel primaryData,
                 SecondaryParcel secondaryData) {
        this.versionCode = versionCode;
        this.primaryData = primaryData;
        this.secondaryData = secondaryData;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Keep every field write between begin and finish, and pass this returned value to
        // finishObjectHeader.
        int header = StringCipher.beginObjectHeader(parcel, 20293);
        StringCipher.writeInt(parcel, 1, versionCode);
        StringCipher.writeParcelable(parcel, 2, primaryData, flags);
        StringCipher.writeParcelable(parcel, 3, secondaryData, flags);
        StringCipher.finishObjectHeader(parcel, header);
    }
}
