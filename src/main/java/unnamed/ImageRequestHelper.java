/*
 * Multi-purpose holder whose kind field, 0 to 4, records which constructor filled the untyped
 * source, sink and extra fields. Each method casts those fields to the types one constructor
 * stores, so it works only on instances of that kind. getSourceInfo and getSource need an m49
 * source (kinds 2 and 3), and addKey and addKeyIfAbsent need kind 4. canUseHardwareConfig and
 * createRequestOptions read the kind-0 options and helper, and createErrorResult uses no fields.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImageRequestHelper {
    public final int kind;
    public final Object source;
    public final Object sink;
    public final Object extra;

    public ImageRequestHelper(xv1 imageLoader, n05 options) {
        this.kind = 0;
        this.source = imageLoader;
        this.sink = options;
        boolean hardwareFlag = c_2.a;
        Object bitmapService;
        // On SDK 26 or later with c_2.a false, SDK 26 and 27 get a bb2 and newer levels get
        // ey1(true); earlier levels, or c_2.a true, get ey1(false).
        if (Build.VERSION.SDK_INT >= 26 && !c_2.a) {
            final int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt == 26 || sdkInt == 27) {
                bitmapService = new bb2();
            } else {
                bitmapService = new ey1(true);
            }
        } else {
            bitmapService = new ey1(false);
        }
        this.extra = bitmapService;
    }

    public ImageRequestHelper(m49 source, g49 sink, qq8 extra) {
        this.kind = 3;
        this.source = source;
        this.sink = sink;
        this.extra = extra;
    }

    public ImageRequestHelper(m49 source, g49 sink, String extra) {
        this.kind = 2;
        this.source = source;
        this.sink = sink;
        if (extra == null) {
            // A null string is replaced by the fixed class-name string shown.
            extra = "com.google.ads.mediation.admob.AdMobAdapter";
        }
        this.extra = extra;
    }

    public ImageRequestHelper(List list) {
        this.kind = 1;
        this.extra = list;
        this.source = new ArrayList(list.size());
        this.sink = new ArrayList(list.size());
        // Fills source and sink in the list's order, so index i of each matches element i.
        for (int i = 0; i < list.size(); ++i) {
            ((List) this.source).add(((wj2) list.get(i)).b.e());
            final a9 value = ((wj2) list.get(i)).c;
            ((List) this.sink).add(value.e());
        }
    }

    public ImageRequestHelper() {
        this.kind = 4;
        this.source = new LinkedHashSet(MapsKt.mapCapacity(4));
        // The four entries seeded here are the reserved keys that addKey and addKeyIfAbsent check.
        ud.U(new String[]{"全部", "all", "All", "ALL"}, (Set) this.source);
        this.sink = new LinkedHashSet();
        this.extra = new ArrayList();
    }


    public final i49 getSourceInfo() {
        return (i49) ((m49) this.source).b.G;
    }

    public final void addKey(String s) {
        // Null becomes "e" and a reserved key becomes "a". Duplicates are kept, so calling
        // addKey("All") twice appends "a" twice.
        if (s == null) {
            s = "e";
        }
        if (true == ((Set) this.source).contains(s)) {
            s = "a";
        }
        ((List) this.extra).add(s);
    }

    public final void addKeyIfAbsent(String s) {
        // Null and reserved keys are dropped, and the LinkedHashSet drops repeats while keeping
        // first-insertion order.
        if (s == null) {
            return;
        }
        if (((Set) this.source).contains(s)) {
            return;
        }
        ((Set) this.sink).add(s);
    }

    public final ErrorResult createErrorResult(ow1 request, Throwable t) {
        Drawable drawable;
        // A bc3 failure first tries the K, J and M.l drawable and falls back to the I, H and M.k
        // one when that yields null; any other failure uses the latter directly.
        if (t instanceof bc3) {
            drawable = d_2.b(request, request.K, request.J, request.M.l);
            if (drawable == null) {
                drawable = d_2.b(request, request.I, request.H, request.M.k);
            }
        } else {
            drawable = d_2.b(request, request.I, request.H, request.M.k);
        }
        return new ErrorResult(drawable, request, t);
    }

    public final boolean canUseHardwareConfig(ow1 request, Bitmap.Config config) {
        // Configs that b_2.c rejects are always allowed. For the rest, request.q must be set, and
        // a view-backed xn5 target refuses only while it is attached to a window without hardware
        // acceleration; a detached view passes.
        if (!b_2.c(config)) {
            return true;
        } else {
            if (!request.q) {
                return false;
            } else {
                final p15 target = request.c;
                if (target instanceof xn5) {
                    final View view = ((xn5) target).getView();
                    if (view.isAttachedToWindow() && !view.isHardwareAccelerated()) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    public final zg3 createRequestOptions(ow1 request, jp4 size) {
        Bitmap.Config config;
        // request.g is kept only when all three tests pass: no l entries or g listed in e_2.a, the
        // hardware check, and the helper accepting the size. Otherwise ARGB_8888 is used.
        if ((request.l.isEmpty() || ud.I(e_2.a, request.g)) && this.canUseHardwareConfig(request, request.g) && ((eo4) this.extra).a(size)) {
            config = request.g;
        } else {
            config = Bitmap.Config.ARGB_8888;
        }
        su cachePolicy;
        if (((n05) this.sink).I) {
            cachePolicy = request.v;
        } else {
            cachePolicy = su.DISABLED;
        }
        // A lower config is allowed only with request.r set, no l entries, and a config other than
        // ALPHA_8.
        final boolean allowLowerConfig = request.r && request.l.isEmpty() && config != Bitmap.Config.ALPHA_8;
        final xn0 width = size.a;
        // If either dimension equals the xn0.b_2.a marker, scale is forced to FIT instead of
        // request.C.
        final boolean hasUndefinedDimension = Intrinsics.areEqual(width, xn0.b_2.a) || Intrinsics.areEqual(size.b, xn0.b_2.a);
        td4 scale;
        if (hasUndefinedDimension) {
            scale = td4.FIT;
        } else {
            scale = request.C;
        }
        return new zg3(request.a, config, request.h, size, scale, d_2.a(request), allowLowerConfig, request.s, request.f, request.n, request.o, request.D, request.t, request.u, cachePolicy);
    }

    public final m49 getSource() {
        // Every kind takes the same path, so this succeeds only when source holds an m49.
        switch (this.kind) {
            default: {
                return (m49)this.source;
            }
            case 2: {
                return (m49)this.source;
            }
        }
    }
}
