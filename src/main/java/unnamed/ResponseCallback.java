/*
 * Adapts ResponseObserver for callers that implement onError: each onFailure call is forwarded
 * with the same code and message, so subclasses write only onError.
 */
package unnamed;

/**
 * An API answer callback whose failure method is named onError (EventListFragment's coin events):
 * the app's ResponseObserver, with onFailure handed on to onError.
 */
@SuppressWarnings("rawtypes")
public abstract class ResponseCallback extends ResponseObserver {
    public abstract void onError(int code, String message);

    @Override
    public void onFailure(int code, String message) {
        onError(code, message);
    }
}
