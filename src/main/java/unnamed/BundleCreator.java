/*
 * Implements several callback interfaces at once, and the int type fixed at construction picks
 * which branch each switching method takes. The shared instances cover types 0 to 3 and 5 to 7. d
 * rebuilds an object from a Bundle. a and e return a one-element array whose element depends on
 * type. onError, f and invoke do not look at type.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import timber.log.Timber;

public final class BundleCreator implements ErrorListener, mc2.a_2, ur.a_2, w51, gz4 {
    public static final BundleCreator TYPE0 = new BundleCreator(0);
    public static final BundleCreator TYPE1 = new BundleCreator(1);
    public static final BundleCreator TYPE2 = new BundleCreator(2);
    public static final BundleCreator TYPE3 = new BundleCreator(3);
    public static final BundleCreator TYPE5 = new BundleCreator(5);
    public static final BundleCreator TYPE6 = new BundleCreator(6);
    public static final BundleCreator TYPE7 = new BundleCreator(7);
    public final int type;

    public final s51[] a() {
        // Only type 4 yields an ef1 built from zero, two nulls and an empty list. No shared
        // instance has that type, so it takes new BundleCreator(4).
        switch (this.type) {
            case 4:
                return new s51[]{new ef1(0, null, Collections.emptyList(), null)};
            default:
                return new s51[]{new cq5()};
        }
    }

    @Override
    public final ur d(Bundle bundle) {
        boolean z = false;
        switch (this.type) {
            case 2: {
                BundleCreator creator = bl3.G;
                // Keys are base-36 strings of small ints, so 0 gives "0" and 1 gives "1". oq9.e
                // receives true only when the int under "0" is 1. A stored rating of -1.0, or a
                // missing one, gives the no-argument bl3.
                if (bundle.getInt(Integer.toString(0, 36), -1) == 1) {
                    z = true;
                }
                oq9.e(z);
                float rating = bundle.getFloat(Integer.toString(1, 36), -1.0f);
                return rating == -1.0f ? new bl3() : new bl3(rating);
            }
            default: {
                // Every type other than 2 takes this branch. The nested bundle is required, so a
                // missing one throws NullPointerException. Both arrays go through pu2.a together
                // with fresh arrays of length group.F. The flag defaults to false. Key index 2 is
                // never read.
                BundleCreator creator = z75.a_2.K;
                gv5 groupCreator = n75.K;
                Bundle groupBundle = bundle.getBundle(z75.a_2.b(0));
                Objects.requireNonNull(groupBundle);
                n75 group = (n75) groupCreator.d(groupBundle);
                int[] intValues = pu2.a(bundle.getIntArray(z75.a_2.b(1)), new int[group.F]);
                boolean[] booleanValues = pu2.a(bundle.getBooleanArray(z75.a_2.b(3)), new boolean[group.F]);
                boolean flag = bundle.getBoolean(z75.a_2.b(4), false);
                return new z75.a_2(group, flag, intValues, booleanValues);
            }
        }
    }

    @Override
    public final s51[] e(Uri uri, Map map) {
        switch (this.type) {
            case 4: {
                int flags = v51.a;
                break;
            }
            default: {
                int flags = v51.a;
                break;
            }
        }
        // The uri and map do not change the result; type alone picks the array built by a.
        return a();
    }

    public BundleCreator(int i) {
        this.type = i;
    }

    @Override
    public final void onError(Object obj) {
        ((Boolean) obj).booleanValue();
        int code = StatusHolder.code;
        Objects.requireNonNull(Timber.Forest);
    }

    @Override
    public final t15 f(Object payload) {
        Payload available = (Payload) payload;
        return g25.e(null);
    }

    @Override
    public final void invoke(Object obj) {
        ((qm3.b_2) obj).e0();
    }
}
