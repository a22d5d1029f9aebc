/*
 * Abstract result whose only content is the Throwable behind a failure.
 */
package unnamed;

public abstract class FailureResult {

    public abstract Throwable getThrowable();

}
