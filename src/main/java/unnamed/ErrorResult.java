/*
 * Value object for a failed request: it keeps the drawable, the ow1 request and the throwable,
 * returns the first two from a() and b(), and compares all three null-safely in equals.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult extends pw1{
    public final Drawable drawable;
    public final ow1 request;
    public final Throwable throwable;

    public ErrorResult(Drawable drawable, ow1 request, Throwable throwable) {
        this.drawable = drawable;
        this.request = request;
        this.throwable = throwable;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        else if (o instanceof ErrorResult) {
            final ErrorResult errorResult = (ErrorResult) o;
            if (Intrinsics.areEqual(this.drawable, errorResult.drawable) && Intrinsics.areEqual(this.request, errorResult.request) && Intrinsics.areEqual(this.throwable, errorResult.throwable)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Only the drawable may be null here, and it then hashes to 0; a null request or throwable
        // throws. With drawable null, request hash 1 and throwable hash 2, the result is
        // (0*31+1)*31+2 = 33.
        final Drawable drawable = this.drawable;
        int hashCode2;
        if (drawable == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = drawable.hashCode();
        }
        int hashCode3 = hashCode2 * 31;
        int hashCode4 = (hashCode3 + this.request.hashCode()) * 31;
        return hashCode4 + this.throwable.hashCode();
    }

    @Override
    public final Drawable a() {
        return this.drawable;
    }

    @Override
    public final ow1 b() {
        return this.request;
    }
}
