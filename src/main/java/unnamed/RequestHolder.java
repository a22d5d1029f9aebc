/*
 * Immutable record of a request key, an int code and the callback for that request's result.
 */
package unnamed;

public final class RequestHolder {
    public final RequestKey request;
    public final int code;
    public final ResultCallback<?> callback;

    public RequestHolder(RequestKey request, int code, ResultCallback<?> callback) {
        this.request = request;
        this.code = code;
        this.callback = callback;
    }
}
