/*
 * Holds the referrer service binding and its state. The inner Connection, acting as the
 * ServiceConnection, writes service and state on the outer client and reports a successful
 * connection to a ReferrerCallback.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection to the Play Store's install-referrer service, as BatteryAndReferrerReceiver drives it. state: 0
 * disconnected, 1 connecting, 2 connected, 3 closed.
 */
public final class ReferrerServiceClient {
    public final Context context;
    public int state;
    public IBinder service;
    public Connection connection;

    public ReferrerServiceClient(Context context) {
        // Only the application context is kept, so the client does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public final class Connection implements ServiceConnection {
        private final ReferrerCallback callback;

        public Connection(ReferrerCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = binder;
            state = 2;
            callback.onResult(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // A disconnect only resets the fields; the callback is not told, so its one result
            // comes from a connection.
            service = null;
            state = 0;
        }
    }
}
