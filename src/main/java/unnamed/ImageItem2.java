/*
 * Value type for one image entry: id, content Uri, name, bucket id, bucket name, size and a
 * selection flag. It can be sent through a Parcel and is compared on all seven fields.
 * writeToParcel and createFromParcel must keep the same field order: long id, Uri, name, long
 * bucket id, bucket name, long size, then the flag as an int. Only isSelected can change after
 * construction, and it takes part in equals and hashCode.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class ImageItem2 implements Parcelable {
    public static final Parcelable.Creator<ImageItem2> CREATOR = new ImageItemCreator();
    public final long bucketId;
    public final String bucketName;
    public final long imageId;
    /**
     * The only mutable field. Toggling it changes equals and hashCode, so an item held in a
     * hash-based set or map stays filed under its old hash.
     */
    public boolean isSelected;
    public final String name;
    public final long size;
    public final Uri uri;

    public static final class ImageItemCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads fields in the order writeToParcel writes them, and any nonzero int becomes
            // true. A parcel that yields a null name or bucket name fails the constructor's
            // checks.
            return new ImageItem2(parcel.readLong(), (Uri) parcel.readParcelable(ImageItem2.class.getClassLoader()), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readLong(), parcel.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ImageItem2[size];
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Throws through Intrinsics if uri, name or bucketName is null.
     */
    public ImageItem2(long imageId, Uri uri, String name, long bucketId, String bucketName, long size, boolean isSelected) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(bucketName, "bucketName");
        this.imageId = imageId;
        this.uri = uri;
        this.name = name;
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.size = size;
        this.isSelected = isSelected;
    }

    /**
     * Builds a copy of {@code item}: every set bit of {@code mask} keeps the matching field of
     * {@code item}, a cleared bit takes the given uri or the field's default.
     */
    public static ImageItem2 copy(ImageItem2 item, Uri uri, int mask) {
        // Example: mask 0x7F has all seven bits set and copies every field. Mask 0x7D clears bit
        // 2, so the copy takes the passed uri instead of item.uri.
        long imageId = (mask & 1) != 0 ? item.imageId : 0L;
        Uri newUri = (mask & 2) != 0 ? item.uri : uri;
        String name = (mask & 4) != 0 ? item.name : null;
        long bucketId = (mask & 8) != 0 ? item.bucketId : 0L;
        String bucketName = (mask & 0x10) != 0 ? item.bucketName : null;
        long size = (mask & 0x20) != 0 ? item.size : 0L;
        boolean isSelected = (mask & 0x40) != 0 ? item.isSelected : false;
        // Name and bucket name default to null, so any mask without bit 4 or bit 0x10 fails here.
        // A cleared bit 2 with a null uri also fails.
        Intrinsics.checkNotNullParameter(newUri, "uri");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(bucketName, "bucketName");
        return new ImageItem2(imageId, newUri, name, bucketId, bucketName, size, isSelected);
    }

    public final int hashCode() {
        long imageId = this.imageId;
        // Fields are mixed with multiplier 31 in the order id, uri, name, bucket id, bucket name,
        // size, flag, with both names going through HashUtils.combine. Each long is folded to an
        // int by xoring its high and low halves; for example, id 0x100000001 folds to 0.
        int hashCode = (this.uri.hashCode() + (((int) (imageId ^ (imageId >>> 32))) * 31)) * 31;
        int nameHash = HashUtils.combine(this.name, hashCode, 31);
        long bucketId = this.bucketId;
        int bucketNameHash = HashUtils.combine(this.bucketName, (nameHash + ((int) (bucketId ^ (bucketId >>> 32)))) * 31, 31);
        long size = this.size;
        int selected = this.isSelected ? 1 : 0;
        // The final term is 1 for a selected item and 0 otherwise.
        return ((bucketNameHash + ((int) ((size >>> 32) ^ size))) * 31) + (selected != 0 ? 1 : selected);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ImageItem2) {
                ImageItem2 imageItem2 = (ImageItem2) obj;
                // Checks the same seven fields that hashCode mixes, using Intrinsics.areEqual for
                // the object fields, so equal items also hash alike.
                if (this.imageId == imageItem2.imageId && Intrinsics.areEqual(this.uri, imageItem2.uri) && Intrinsics.areEqual(this.name, imageItem2.name) && this.bucketId == imageItem2.bucketId && Intrinsics.areEqual(this.bucketName, imageItem2.bucketName) && this.size == imageItem2.size && this.isSelected == imageItem2.isSelected) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String toString() {
        return "Image(id=" + this.imageId + ", uri=" + this.uri + ", name=" + this.name + ", bucketId=" + this.bucketId + ", bucketName=" + this.bucketName + ", size=" + this.size + ", isSelected=" + this.isSelected + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The order of the writes below must match createFromParcel. The Uri is written as a
        // Parcelable using the caller's flags.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeLong(this.imageId);
        parcel.writeParcelable(this.uri, flags);
        parcel.writeString(this.name);
        parcel.writeLong(this.bucketId);
        parcel.writeString(this.bucketName);
        parcel.writeLong(this.size);
        parcel.writeInt(this.isSelected ? 1 : 0);
    }
}
