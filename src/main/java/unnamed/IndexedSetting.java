/*
 * Parcelable pair of an int index and an x16 setting. writeToParcel writes them as fields 1 and 2,
 * and CREATOR is an f16 instance.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IndexedSetting
        extends p1 {
        public static final Parcelable.Creator<IndexedSetting> CREATOR;

        public final int index;
        public final x16 setting;

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
                final int w = is7.w(parcel, 20293);
                is7.m(parcel, 1, this.index);
                is7.p(parcel, 2, this.setting, n);
                // is7.z receives the value that is7.w returned, and it runs after both fields are
                // written.
                is7.z(parcel, w);
        }

        static {
                CREATOR = (Parcelable.Creator) new f16();
        }

        public IndexedSetting(final int index, final x16 setting) {
                this.index = index;
                this.setting = setting;
        }
}
