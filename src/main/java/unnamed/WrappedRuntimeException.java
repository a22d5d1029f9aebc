/*
 * An unchecked exception that carries any Throwable as its cause. Its message comes from the cause
 * through RuntimeException's constructor.
 */
package unnamed;

public final class WrappedRuntimeException extends RuntimeException {
  public WrappedRuntimeException(final Throwable cause) {
    super(cause);
  }

}
