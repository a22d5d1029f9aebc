/*
 * Holds one process-wide ConnectionManagerImpl and one background HandlerThread, each created
 * lazily under the same static lock. unbindService finds the ServiceConfig built from the name,
 * package and flag, and removes the caller's connection from that config's status. When the last
 * connection is gone, it posts a delayed message to the handler instead of unbinding at once.
 * Unbinding a config or connection that was never bound throws IllegalStateException. Binding is
 * left to subclasses.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.Executor;

public abstract class ConnectionManager {
    /**
     * Guards both lazy singletons below, so concurrent first calls create only one instance of
     * each.
     */
    public static final Object lock = new Object();
    public static ConnectionManagerImpl instance;
    public static HandlerThread handlerThread;

    public static ConnectionManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                // Built from the application context, so the singleton does not hold on to the
                // caller's activity or service context.
                instance = new ConnectionManagerImpl(context.getApplicationContext(), context.getMainLooper());
            }
        }
        return instance;
    }

    public static HandlerThread getHandlerThread() {
        synchronized (lock) {
            HandlerThread thread = handlerThread;
            if (thread != null) {
                return thread;
            }
            (handlerThread = new HandlerThread("GoogleApiHandler", 9)).start();
            return handlerThread;
        }
    }

    public final void unbindService(String name, String packageName, ServiceConnection connection, boolean flag) {
        ServiceConfig config = new ServiceConfig(name, packageName, flag);
        ConnectionManagerImpl manager = (ConnectionManagerImpl) this;
        // The per-config status map is shared with the handler, so lookups and removals lock on
        // it.
        synchronized (manager.connectionStatus) {
            ConnectionStatus status = (ConnectionStatus) manager.connectionStatus.get(config);
            if (status != null) {
                if (status.connections.containsKey(connection)) {
                    status.connections.remove(connection);
                    if (status.connections.isEmpty()) {
                        // unbinding is deferred until no connection is left
                        Message message = manager.handler.obtainMessage(0, config);
                        // The message carries the config, so the handler can find which status to
                        // unbind after unbindDelayMillis.
                        manager.handler.sendMessageDelayed(message, manager.unbindDelayMillis);
                    }
                } else {
                    throw new IllegalStateException("Trying to unbind a GmsServiceConnection  that was not bound before.  config=" + config.toString());
                }
            } else {
                throw new IllegalStateException("Nonexistent connection status for service config: " + config.toString());
            }
        }
    }

    public abstract boolean bindService(ServiceConfig config, ServiceConnection connection, String tag, Executor executor);
}
