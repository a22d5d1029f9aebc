/*
 * An exception with a fixed message whose code parses the given string as an integer; "503" gives
 * 503, while null or "abc" gives 0.
 */
package unnamed;

public final class ServiceUnavailableException extends Exception {

    public final int code;

    public ServiceUnavailableException(String str) {
        super("Service Unavailable");
        int i = 0;
        try {
            i = Integer.parseInt(str);
        } catch (NumberFormatException e) {
        }
        this.code = i;
    }
}
