/*
 * Listens for ad responses and logs an "_aq" event carrying the response's query id through the
 * model provider. The query-logging flag, the provider's enabled state and device support only
 * decide whether the provider's lock is taken. The event is logged either way. Failed requests are
 * ignored.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Objects;

public final class SignalCollector implements AdResponseListener {
    public final Context context;
    public final ModelProvider signalGenerator;

    @Override
    public final void collectSignals(AdResponse response) {
        // A null or empty queryId skips everything, so nothing is logged for responses without
        // one.
        if (!TextUtils.isEmpty(((ResponseInfo) response.responseWrapper.value).queryId)) {
            ModelProvider provider = signalGenerator;
            Context ctx = context;
            AdRequestParcel adRequest = ((RequestInfo) response.requestWrapper.value).adRequest;
            Objects.requireNonNull(provider);
            ConfigFlag flag = ConfigFlags.queryLoggingEnabled;
            if ((Boolean) ClientConfig.instance.flags.get(flag) && provider.isEnabled(ctx) && ModelProvider.isSupported(ctx)) {
                // only acquires and releases the provider's lock
                synchronized (provider.lock) {}
            }
            // Runs whether or not the flag checks above passed, with the same queryId that was
            // tested.
            this.signalGenerator.logEvent(this.context, "_aq", ((ResponseInfo) response.responseWrapper.value).queryId, null);
        }
    }

    @Override
    public final void onRequestFailed(AdError error) {
    }

    public SignalCollector(Context context, ModelProvider modelProvider) {
        this.context = context;
        this.signalGenerator = modelProvider;
    }
}
