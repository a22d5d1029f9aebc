// Stand-in for the DLNA cast library's control service (com.android.cast.dlna.dmc), which no registry serves: not its code. It searches no network and finds no devices.
package com.android.cast.dlna.dmc;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** The cast control service the player binds to; bound, it offers no renderer devices. */
public class DLNACastService extends Service {
    /** What a bound client gets: the (always empty) set of cast devices. */
    public class LocalBinder extends Binder {
        public DLNACastService getService() {
            return DLNACastService.this;
        }
    }

    private final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public java.util.List<Object> getDevices() {
        return java.util.Collections.emptyList();
    }
}
