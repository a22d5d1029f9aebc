/*
 * Unchecked exception built from a message, a cause or both, each passed straight to
 * RuntimeException.
 */
package unnamed;

public class AppRuntimeException
    extends RuntimeException
{
    public AppRuntimeException(String message)
    {
        super(message);
    }
    
    public AppRuntimeException(String message, Throwable cause)
    {
        super(message, cause);
    }
    
    public AppRuntimeException(Throwable cause)
    {
        super(cause);
    }
}
