/*
 * Holds a scheme type and an array of SchemeData entries, and moves them through Android parcels.
 * The array-taking constructor sorts the entries with this object's compare method, so two
 * instances built from the same entries in any order compare equal. equals and hashCode both use
 * the scheme type and the array contents, and the hash is computed once and cached.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Comparator;

public final class DrmInitData implements Comparator, Parcelable {
    public static final Parcelable.Creator<DrmInitData> CREATOR = new DrmInitDataCreator();
    /**
     * Cached hash; zero means not yet computed, so an instance whose real hash is zero recomputes
     * it on every call.
     */
    public int hashCode;
    public final int schemeDataCount;
    public final SchemeData[] schemeDatas;

    public final String schemeType;

    /**
     * Reads in the same order writeToParcel writes: scheme type first, then the typed array; the
     * array is taken as read and not re-sorted.
     */
    public DrmInitData(Parcel parcel) {
        this.schemeType = parcel.readString();
        this.schemeDatas = (SchemeData[]) parcel.createTypedArray(SchemeData.CREATOR);
        int i = Util.SDK_INT;
        this.schemeDataCount = this.schemeDatas.length;
    }

    public DrmInitData(String schemeType, boolean copy, SchemeData... schemeDatas) {
        this.schemeType = schemeType;
        // With copy false the caller's array is kept and then sorted in place, so the caller sees
        // its own array reordered.
        this.schemeDatas = copy ? (SchemeData[]) schemeDatas.clone() : schemeDatas;
        this.schemeDataCount = this.schemeDatas.length;
        Arrays.sort(this.schemeDatas, this);
    }

    public final DrmInitData copyWithSchemeType(String schemeType) {
        // Returns this when the scheme type is unchanged; otherwise the new instance shares the
        // existing array without copying it.
        return Util.areEqual(this.schemeType, schemeType) ? this : new DrmInitData(schemeType, false, this.schemeDatas);
    }

    @Override // java.util.Comparator
    public final int compare(Object o, Object o1) {
        SchemeData left = (SchemeData) o;
        SchemeData right = (SchemeData) o1;
        // A left entry with COMMON_UUID equals another COMMON_UUID entry and is greater than any
        // other; a left entry without it is ordered by UUID.compareTo.
        return UuidConstants.COMMON_UUID.equals(left.uuid) ? UuidConstants.COMMON_UUID.equals(right.uuid) ? 0 : 1 : left.uuid.compareTo(right.uuid);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DrmInitData drmInitData = (DrmInitData) obj;
        // Arrays.equals compares entries pairwise by position, so matching depends on both arrays
        // having been sorted the same way.
        return Util.areEqual(this.schemeType, drmInitData.schemeType) && Arrays.equals(this.schemeDatas, drmInitData.schemeDatas);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        if (this.hashCode == 0) {
            // Example: a null scheme type contributes 0, so the hash is just Arrays.hashCode of
            // the entries.
            this.hashCode = (this.schemeType == null ? 0 : this.schemeType.hashCode()) * 31;
            this.hashCode += Arrays.hashCode(this.schemeDatas);
        }
        return this.hashCode;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.schemeType);
        parcel.writeTypedArray(this.schemeDatas, 0);
    }
}
