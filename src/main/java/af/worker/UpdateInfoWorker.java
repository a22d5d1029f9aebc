/*
 * A background worker that loads an encrypted configuration document and reports its contents to
 * analytics. doWork first reads three integers from the work input into fields, then decodes and
 * decrypts the configured address and calls fetchIpConfig only when that address begins with http.
 * fetchIpConfig downloads the text, XOR-decodes it, stores it in the repository, parses it as a
 * JSON object and sends its entries as strings in a change event. If any step throws, it sends an
 * error event instead. Both events carry the three fields, so doWork must set them before the
 * fetch.
 */
package af.worker;

import android.content.Context;
import android.util.Base64;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import unnamed.AnalyticsEvents;
import unnamed.AppConfigHelper;
import kotlin.text.Charsets;
import kotlin.io.CloseableKt;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import unnamed.HostnameVerifiers;
import okhttp3.logging.HttpLoggingInterceptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;
import kotlin.collections.MapsKt;
import unnamed.LoggingInterceptor;
import unnamed.SslUtils;
import unnamed.StringCipher;
import kotlin.text.StringsKt;
import unnamed.VideoDataRepository;

public final class UpdateInfoWorker extends Worker {
    /**
     * All three are filled in doWork before any fetch, so the -1 initial values of workType and
     * workJson are always replaced first.
     */
    public int lhAuth;
    public int workType = -1;
    public int workJson = -1;

    public UpdateInfoWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    // Decodes the Base64 input and XORs it with the repeating key.
    public final String xorString(String input, String key) {
        byte[] bytes = input.getBytes();
        int i = 0;
        // Flag 0 is Base64.DEFAULT; the decoded bytes are read as UTF-8, so the XOR below works on
        // chars rather than on raw bytes.
        byte[] decodedBytes = Base64.decode(bytes, 0);
        Charset charset = StandardCharsets.UTF_8;
        String str = new String(decodedBytes, charset);
        StringBuilder res = new StringBuilder();
        int length2 = str.length();
        // The key index wraps by modulo: a five-char input with a two-char key uses key positions
        // 0,1,0,1,0. An empty key makes i % 0 throw ArithmeticException.
        while (i < length2) {
            res.append((char) (str.charAt(i) ^ key.charAt(i % key.length())));
            i++;
        }
        return res.toString();
    }

    // Downloads the encrypted IP configuration, stores it and reports the outcome.
    public final void fetchIpConfig(String url) {
        Response response = null;
        try {
            ResponseBody body = null;
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            // Connect, read and write are each capped at 30 seconds.
            builder.connectTimeout(30L, unit);
            builder.readTimeout(30L, unit);
            builder.writeTimeout(30L, unit);
            builder.interceptors().add(new HttpLoggingInterceptor(new LoggingInterceptor()));
            SSLSocketFactory factory = SslUtils.getSSLSocketFactory();
            X509TrustManager manager = SslUtils.getX509TrustManager();
            builder.sslSocketFactory(factory, manager);
            builder.hostnameVerifier(HostnameVerifiers.DEFAULT);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.get();
            Request request = requestBuilder.build();
            // execute blocks the worker thread; a network failure throws into the catch below and
            // becomes an error event.
            response = ((Call) new OkHttpClient(builder).newCall(request)).execute();
            // A non-success status returns without any analytics event, while the finally block
            // still closes the body.
            if (!response.isSuccessful()) {
                return;
            }
            ResponseBody originalBody = response.body();
            MediaType mediaType = MediaType.parse("text/plain;charset=UTF-8");
            if (originalBody != null) {
                InputStream inputStream = originalBody.byteStream();
                if (inputStream != null) {
                    Throwable streamError = null;
                    try {
                        Charset charset = Charset.forName("UTF-8");
                        InputStreamReader reader = new InputStreamReader(inputStream, charset);
                        Throwable readerError = null;
                        try {
                            // The whole body is read into a string and rewrapped as a new UTF-8
                            // plain-text body. closeFinally closes the reader and the stream, and
                            // it attaches any close failure to the first error.
                            body = ResponseBody.Companion.create(kotlin.io.TextStreamsKt.readText(reader), mediaType);
                        } catch (Throwable t) {
                            readerError = t;
                            throw t;
                        } finally {
                            CloseableKt.closeFinally(reader, readerError);
                        }
                    } catch (Throwable t) {
                        streamError = t;
                        throw t;
                    } finally {
                        CloseableKt.closeFinally(inputStream, streamError);
                    }
                }
            }
            // If the response had no body, body stays null here, and the NullPointerException is
            // reported through the error event.
            Objects.requireNonNull(body);
            String responseContent = body.string();
            byte[] keyBytes = Base64.decode("NkQgNjUgNzQgNjEg".getBytes(), 0);
            // The XOR key is the fixed constant above after Base64 decoding and StringCipher
            // decryption.
            String named = xorString(responseContent, StringCipher.decrypt(new String(keyBytes, Charsets.UTF_8)));
            // Stored before parsing, so text that is not valid JSON is still saved but then yields
            // an error event instead of a change event.
            VideoDataRepository.INSTANCE.updateAuthIpConfig(this.lhAuth, named);
            // getJsonObject throws when the top level is not a JSON object, for example a bare
            // array.
            Map<String, Object> configMap = (Map) JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(named));
            Map<String, String> destination = new LinkedHashMap<>(MapsKt.mapCapacity(configMap.size()));
            Iterator<Map.Entry<String, Object>> entries = configMap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, Object> element = entries.next();
                // toString gives JSON text, so a string value keeps its quotes: en arrives as
                // "en", four chars, and a nested object becomes its JSON text.
                destination.put(element.getKey(), element.getValue().toString());
            }
            AnalyticsEvents.trackLanguageChange(this.workType, this.lhAuth, this.workJson, new HashMap<>(destination));
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null", so the event always has a
            // string.
            AnalyticsEvents.trackLanguageError(this.workType, this.lhAuth, this.workJson, String.valueOf(e.getMessage()));
        } finally {
            // Closes the original response body on every exit, including the early return on a
            // failed status.
            if (response != null) {
                ResponseBody body3 = response.body();
                if (body3 != null) {
                    body3.close();
                }
            }
        }
    }

    @Override
    public final ListenableWorker.Result doWork() {
        Data inputData = getInputData();
        AppConfigHelper configHelper = AppConfigHelper.INSTANCE;
        // lhAuth and workType fall back to the metadata value when their keys are absent; workJson
        // falls back to -1.
        this.lhAuth = inputData.getInt("work_lh_auth", configHelper.getMetaAuth());
        this.workType = getInputData().getInt("work_type", configHelper.getMetaAuth());
        this.workJson = getInputData().getInt("work_json", -1);
        String it = configHelper.getAppConfig().getIpUrl();
        if (it != null) {
            try {
                byte[] decodedBytes = Base64.decode(it.getBytes(), 0);
                String address = StringCipher.decrypt(new String(decodedBytes, Charsets.UTF_8));
                // The prefix check is case-sensitive, so http and https addresses pass and
                // anything else is skipped without a request.
                if (StringsKt.startsWith(address, "http", false)) {
                    fetchIpConfig(address);
                }
            } catch (Exception e) {
                // an address that cannot be decoded is skipped
            }
        }
        // Success is returned on every path, so WorkManager does not retry after a failed fetch or
        // a bad address.
        return new ListenableWorker.Result.Success();
    }

    @Override
    public final void onStopped() {
        super.onStopped();
    }
}
