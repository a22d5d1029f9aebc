/*
 * Holds the state for a connection to a remote service: the bound service interface, queued
 * requests, pending tasks and a listener. It also reaches one background handler per service name,
 * shared by every instance. getHandler lazily starts that handler's thread. failPendingTasks
 * completes every pending task with a RemoteException saying the binder has died. Both methods
 * work on shared collections under a lock.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReviewServiceConnection {
    /**
     * Static map from service name to Handler, shared across instances and guarded by
     * synchronising on the map itself.
     */
    public static final HashMap handlers = new HashMap();
    public boolean bound;
    public ServiceListener listener;
    public final WeakReference owner;
    public final Intent serviceIntent;
    public final String serviceName;
    public IInterface service;
    public final Context context;
    public final ReviewDelegate delegate;
    public final ArrayList pendingRequests = new ArrayList();
    public final HashSet pendingTasks = new HashSet();
    /**
     * Guards pendingTasks; failPendingTasks holds it while failing and clearing the set.
     */
    public final Object lock = new Object();
    public final DeathRecipient deathRecipient = new DeathRecipient(this);
    public final AtomicInteger requestCounter = new AtomicInteger(0);

    public ReviewServiceConnection(Context context, ReviewDelegate delegate, Intent intent) {
        this.context = context;
        this.delegate = delegate;
        this.serviceName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
        this.serviceIntent = intent;
        // Starts as an empty weak reference, so get() returns null.
        this.owner = new WeakReference(null);
    }

    public final Handler getHandler() {
        synchronized (handlers) {
            // The first caller for a name starts a named HandlerThread and caches a Handler on its
            // looper. Later callers reuse that Handler, so work posted through it for this service
            // runs on one thread.
            if (!handlers.containsKey(this.serviceName)) {
                HandlerThread thread = new HandlerThread(this.serviceName, 10);
                thread.start();
                handlers.put(this.serviceName, new Handler(thread.getLooper()));
            }
            return (Handler) handlers.get(this.serviceName);
        }
    }

    public final void failPendingTasks() {
        synchronized (this.lock) {
            Iterator it = this.pendingTasks.iterator();
            while (it.hasNext()) {
                ((ReviewTask) it.next()).setException(new RemoteException(String.valueOf(this.serviceName).concat(" : Binder has died.")));
            }
            // Clearing under the same lock means a later call cannot fail the same task again.
            this.pendingTasks.clear();
        }
    }
}
