/*
 * An unchecked exception for a failed service bind. It carries either a fixed message or an
 * IOException as its cause.
 */
package unnamed;

import java.io.IOException;

public final class ServiceBindException extends RuntimeException {
    public ServiceBindException() {
        super("Failed to bind to the service.");
    }

    public ServiceBindException(IOException e) {
        super(e);
    }
}
