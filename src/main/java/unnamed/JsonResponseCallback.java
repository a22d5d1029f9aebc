/*
 * Connects a JSON request's callbacks to a ResultFuture. A response is turned into a result by the
 * parser's converter and set on the future. An error string is wrapped in a ResponseException and
 * set as the failure. The resource is released in the finally block of both callbacks.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseCallback implements JsonResponseListener {

    public final ResponseParser parser;
    public final RequestResource resource;
    public final ResultFuture completer;

    public JsonResponseCallback(ResponseParser parser, RequestResource resource, ResultFuture completer) {

        this.parser = parser;
        this.resource = resource;
        this.completer = completer;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // An IllegalStateException from converting or completing is ignored, while a
            // JSONException fails the future.
            completer.set(parser.converter.convert((JSONObject)response));
        }
        catch(IllegalStateException ex) {
        }
        catch(JSONException ex) {
            completer.setException(ex);
        }
finally{
            resource.release();
        }
    }

    @Override
    public void onError(String error) {
        try {
            // A null error still fails the future, with a ResponseException that has no message.
            if (error == null) {
                completer.setException(new ResponseException());
            } else {
                completer.setException(new ResponseException(error));
            }
        }
        catch(IllegalStateException ex) {
        }
finally{
            resource.release();
        }
    }


}
