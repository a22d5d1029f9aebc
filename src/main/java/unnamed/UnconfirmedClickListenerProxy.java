/*
 * Sends unconfirmed-click callbacks across a Binder under the IUnconfirmedClickListener
 * descriptor. Transaction code 1 carries the received string, and code 2 signals cancellation with
 * no extra payload.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class UnconfirmedClickListenerProxy extends BaseBinderProxy implements UnconfirmedClickListener {
    public UnconfirmedClickListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.IUnconfirmedClickListener");
    }

    @Override
    public final void onUnconfirmedClickCancelled() {
        sendTransaction(2, obtainData());
    }

    @Override
    public final void onUnconfirmedClickReceived(String str) {
        Parcel parcel = obtainData();
        parcel.writeString(str);
        sendTransaction(1, parcel);
    }
}
