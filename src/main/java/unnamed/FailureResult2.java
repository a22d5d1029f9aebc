package unnamed;

public final class FailureResult2<T> extends BaseResult<T> {
    public final Throwable exception;

    public FailureResult2(Throwable finalException) {
        RuntimeChecks.checkParameterNotNull(finalException, "finalException");
        super();
        this.exception = finalException;
    }
}
