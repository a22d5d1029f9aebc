/*
 * Unchecked exception that carries a message and, optionally, the cause behind it.
 */
package unnamed;

public final class SourceException extends RuntimeException {
    public SourceException(String str) {
        super(str);
    }

    public SourceException(String str, Throwable th) {
        super(str, th);
    }
}
