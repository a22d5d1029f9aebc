package unnamed;

public final class ApiResponse4<T> {

    public final HttpResponse rawResponse;

    public final T body;

    public ApiResponse4(HttpResponse rawResponse, Object body) {
        this.rawResponse = rawResponse;
        this.body = (T) body;
    }

    public static <T> ApiResponse4<T> success(T body, HttpResponse rawResponse) {
        if (rawResponse.successful) {
            return new ApiResponse4<>(rawResponse, body);
        }
        throw new IllegalArgumentException("rawResponse must be successful response");
    }

    @Override
    public final String toString() {
        return rawResponse.toString();
    }
}
