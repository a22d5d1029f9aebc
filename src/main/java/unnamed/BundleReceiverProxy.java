/*
 * Client-side Binder proxy. sendBundle writes the bundle into a parcel from obtainParcel and sends
 * it to the remote side as transaction code 1.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class BundleReceiverProxy extends BinderProxyBase implements BundleReceiver {
   public BundleReceiverProxy(IBinder binder) {
      super(binder, "com.google.android.gms.measurement.api.internal.IBundleReceiver");
   }

   public final void sendBundle(Bundle bundle) {
      Parcel data = this.obtainParcel();
      ParcelHelper.writeParcelable(data, bundle);
      this.transact(1, data);
   }
}
