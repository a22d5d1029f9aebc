/*
 * Holds HTTP clients built once, when the class loads, and builds Retrofit services on the default
 * client. rsaClient and newWebClient come from defaultClient.newBuilder(), so in OkHttp they share
 * its timeouts, connection pool and dispatcher; rsaClient only adds the token interceptor.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The HTTP clients of the app's API services and a plain service builder (Gson answers, ApiCall
 * return types).
 */
public final class RepositoryHolder {
    /**
     * A connect waits at most 15 seconds, and each read at most 20.
     */
    public static final OkHttpClient defaultClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
    /** The client of the RsaRequest service: the default one plus the token interceptor. */
    public static final OkHttpClient rsaClient = defaultClient.newBuilder().addInterceptor(new AuthInterceptor()).build();
    public static final OkHttpClient newWebClient = defaultClient.newBuilder().build();
    /** The movie database of the TMDB screens (its address is a setting: MovieRepository.KEY_API_URL). */
    public static final MovieRepository movieRepository = new MovieRepository();

    private RepositoryHolder() {
    }

    /**
     * Each call builds a new Retrofit on defaultClient, so services made here never pass through
     * AuthInterceptor; Retrofit rejects a baseUrl whose path does not end in a slash.
     */
    public static <T> T createService(Class<T> service, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(defaultClient)
                .addCallAdapterFactory(ApiCall.factory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
