/*
 * Sends an initialization status list across a Binder to a remote callback. The base class is
 * given the interface descriptor; onInitialized writes the list as a typed list and transacts with
 * code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class InitializationCallbackProxy extends BaseProxy implements InitializationCallback {
    public InitializationCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.initialization.IInitializationCallback");
    }

    @Override
    public final void onInitialized(List status) {
        Parcel parcel = this.obtainParcel();
        parcel.writeTypedList(status);
        this.transact(1, parcel);
    }

}
