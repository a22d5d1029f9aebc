/*
 * A failed result that carries the non-null throwable which ended the operation.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FailureResult2<T> extends BaseResult<T> {
    public final Throwable exception;

    public FailureResult2(Throwable finalException) {
        super();
        Intrinsics.checkNotNullParameter(finalException, "finalException");
        this.exception = finalException;
    }
}
