/*
 * Logs the given exception with an empty message and returns an ErrorResult holding null; any
 * argument that is not an Exception fails the cast.
 */
package unnamed;

public final class ExceptionLogFunction implements ErrorMapper {
    public static final ExceptionLogFunction INSTANCE = new ExceptionLogFunction();

    @Override
    public final Object apply(Object exc) {
        ErrorLogger.logError("", (Exception) exc);
        return new ErrorResult(null);
    }
}
