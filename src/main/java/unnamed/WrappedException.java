/*
 * Exception type with an optional cause, based on BaseException.
 */
package unnamed;

public class WrappedException extends BaseException {
    public WrappedException() {
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
