// Stand-in for the DLNA cast library's manager (com.android.cast.dlna.dmc), which no registry serves: not its code.
package com.android.cast.dlna.dmc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** The one cast manager; its connection is what screens bind DLNACastService with. */
public final class DLNACastManager {
    private static final DLNACastManager INSTANCE = new DLNACastManager();

    /** The bound service, or null while unbound. */
    private DLNACastService service;

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((DLNACastService.LocalBinder) binder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public static DLNACastManager getInstance() {
        return INSTANCE;
    }

    public DLNACastService getService() {
        return service;
    }
}
