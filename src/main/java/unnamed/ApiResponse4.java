/*
 * Pairs an OkHttp response with its already-converted body; success() takes only a response whose
 * isSuccessful() is true and throws IllegalArgumentException otherwise, and toString() shows only
 * the raw response.
 */
package unnamed;

import okhttp3.Response;

public final class ApiResponse4<T> {

    public final Response rawResponse;

    public final T body;

    public ApiResponse4(Response rawResponse, Object body) {
        this.rawResponse = rawResponse;
        this.body = (T) body;
    }

    public static <T> ApiResponse4<T> success(T body, Response rawResponse) {
        if (rawResponse.isSuccessful()) {
            return new ApiResponse4<>(rawResponse, body);
        }
        throw new IllegalArgumentException("rawResponse must be successful response");
    }

    @Override
    public final String toString() {
        return rawResponse.toString();
    }
}
