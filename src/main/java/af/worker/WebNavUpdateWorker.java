/*
 * A background worker that refreshes the web navigation list when the app config asks for it. It
 * fetches the online list address with 20-second timeouts, and Gson parses the JSON body through
 * the type token into navigation rows. The list then goes to the repository, the address is saved
 * as current, and an update event is posted. Exceptions are swallowed, and the worker reports
 * success either way.
 */
package af.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import unnamed.AppConfigHelper;
import unnamed.HostnameVerifiers;
import okhttp3.logging.HttpLoggingInterceptor;
import unnamed.SslUtils;
import unnamed.VideoDataRepository;
import unnamed.WebNavUpdatedEvent;

public final class WebNavUpdateWorker extends Worker {
    public WebNavUpdateWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        AppConfigHelper configHelper = AppConfigHelper.INSTANCE;
        // When no update is needed, nothing is fetched and success is returned at once.
        if (configHelper.isNeedGetWebNav()) {
            Response response = null;
            try {
                String onLineWebNavUrl = configHelper.getOnLineWebNavUrl();
                if (onLineWebNavUrl != null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.connectTimeout(20L, unit);
                    builder.readTimeout(20L, unit);
                    builder.writeTimeout(20L, unit);
                    builder.interceptors().add(new HttpLoggingInterceptor());
                    SSLSocketFactory factory = SslUtils.getSSLSocketFactory();
                    X509TrustManager manager = SslUtils.getX509TrustManager();
                    builder.sslSocketFactory(factory, manager);
                    builder.hostnameVerifier(HostnameVerifiers.DEFAULT);
                    OkHttpClient client = new OkHttpClient(builder);
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(onLineWebNavUrl);
                    // No method is set, so the request builder's default GET is used; the call
                    // blocks the worker thread.
                    response = ((Call) client.newCall(requestBuilder.build())).execute();
                    if (response.isSuccessful()) {
                        // A null body would throw NullPointerException here, which the catch
                        // swallows.
                        String text = response.body().string();
                        Type type = new WebNavListTypeToken().getType();
                        // The token supplies List<MateWebNavDb>, so Gson builds typed rows rather
                        // than generic maps. Empty or literal null text yields null, and the size
                        // call below then throws, so nothing is stored.
                        List videoUrlList = (List) new com.google.gson.Gson().fromJson(text, type);
                        videoUrlList.size();
                        VideoDataRepository.INSTANCE.initFirstWebNavList(videoUrlList);
                        // Saved only after the list is stored, so a failure in the store keeps the
                        // old address.
                        configHelper.setWebNavUrl(onLineWebNavUrl);
                        // Subscribers hear of the update only after both the list and its address
                        // are saved.
                        EventBus.getDefault().post(new WebNavUpdatedEvent());
                    }
                }
            } catch (Exception ex) {
                // the current navigation list is kept when the update fails
            } finally {
                if (response != null) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        body.close();
                    }
                }
            }
        }
        return new ListenableWorker.Result.Success();
    }
}
