package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairCreator
        implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(final Parcel parcel) {
                final int end = fd4.r(parcel);
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                        final int readInt = parcel.readInt();
                        final char c = (char) readInt;
                        if (c != '\u0001') {
                                if (c != '\u0002') {
                                        fd4.q(parcel, readInt);
                                } else {
                                        second = fd4.e(parcel, readInt);
                                }
                        } else {
                                first = fd4.e(parcel, readInt);
                        }
                }
                fd4.j(parcel, end);
                return new bg7(first, second);
        }

        @Override
        public final Object[] newArray(final int n) {
                return new bg7[n];
        }
}
