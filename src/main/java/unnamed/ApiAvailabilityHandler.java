/*
 * Handler that, on message 1, asks dk1.e for an int code for the stored context and, for codes 1,
 * 2, 3 or 9, passes that code and an optional PendingIntent to dk1.i. The intent comes from dk1.b,
 * and it is wrapped with PendingIntent.getActivity only when it is non-null. Any other message
 * number is only logged as a warning.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("HandlerLeak")
public final class ApiAvailabilityHandler extends u16 {
    public final Context context;
    public final dk1 apiAvailability;

    public ApiAvailabilityHandler(dk1 apiAvailability, Context context) {
        // Uses the calling thread's Looper and falls back to the main Looper when the constructing
        // thread has none, so construction also works off a looper thread.
        super((boolean)((Looper.myLooper() == null) ? true : false) ? Looper.getMainLooper() : Looper.myLooper());
        this.apiAvailability = apiAvailability;
        // Keeps the application context rather than the one passed in, so the handler does not
        // hold a shorter-lived context.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(final Message message) {
        final int what = message.what;
        if (what != 1) {
            final StringBuilder sb = new StringBuilder(50);
            sb.append("Don't know how to handle this message: ");
            sb.append(what);
            Log.w("GoogleApiAvailability", sb.toString());
        } else {
            final int errorCode = this.apiAvailability.e(this.context);
            this.apiAvailability.getClass();
            final AtomicBoolean atomicFlag = lk1.a;
            boolean showNotification = false;
            if (errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9) {
                showNotification = true;
            }
            if (showNotification) {
                final dk1 apiAvailability = this.apiAvailability;
                final Context context = this.context;
                final Intent intent = apiAvailability.b(context, errorCode, "n");
                PendingIntent activity;
                if (intent == null) {
                    activity = null;
                } else {
                    activity = PendingIntent.getActivity(context, 0, intent, 201326592);
                }
                apiAvailability.i(context, errorCode, activity);
            }
        }
    }
}
