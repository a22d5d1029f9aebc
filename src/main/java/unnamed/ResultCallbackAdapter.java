/*
 * Forwards the outcome of a request to an optional ResultCallback: success passes the holder's
 * result, and failure wraps the ErrorInfo in an ErrorWrapper. Progress is ignored, and with a null
 * callback every outcome is dropped.
 */
package unnamed;

public final class ResultCallbackAdapter extends ResultCallbackBase {

    public final ResultCallback callback;

    public final String tag;

    public ResultCallbackAdapter(ResultCallback callback, String str) {
        this.callback = callback;
        this.tag = str;
    }

    @Override
    public final void onProgress(int i) {
    }

    @Override
    public final void onSuccess(ResponseHolder responseHolder) {
        // The result is read only when a callback is present, so a null callback never touches the
        // holder.
        if (callback != null) {
            FontWriter result = responseHolder.getResult();
            callback.onResult(result);
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        if (callback != null) {
            ErrorWrapper error = new ErrorWrapper(errorInfo);
            callback.onError(error);
        }
    }
}
