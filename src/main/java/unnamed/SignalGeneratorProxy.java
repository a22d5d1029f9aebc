/*
 * Client-side binder proxy for a remote signal generator. Each method writes its arguments into a
 * fresh parcel in a fixed order under its own transaction code: 11 to generate, 8 to cancel and 1
 * to start collection. The remote side must read them in that same order. generateSignal waits for
 * a reply and unwraps the returned ObjectWrapper. The other two send their call through
 * transactAndRecycle and return nothing.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class SignalGeneratorProxy extends BinderProxyBase implements SignalGenerator {
    @Override
    public final ObjectWrapper generateSignal(ObjectWrapper wrapper, ObjectWrapper otherWrapper, String str, ObjectWrapper extraWrapper) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeInterface(parcel, wrapper);
        ParcelUtils.writeInterface(parcel, otherWrapper);
        // The string sits between the second and third wrappers, so changing the write order
        // changes what the receiver reads.
        parcel.writeString(str);
        ParcelUtils.writeInterface(parcel, extraWrapper);
        return ObjectWrapperStub.fromReply(transactForResult(11, parcel));
    }

    @Override
    public final void notifyCancelled(ObjectWrapper wrapper) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeInterface(parcel, wrapper);
        transactAndRecycle(8, parcel);
    }

    @Override
    public final void startSignalCollection(ObjectWrapper wrapper, SignalRequest request, SignalCallback callback) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeInterface(parcel, wrapper);
        ParcelUtils.writeParcelable(parcel, request);
        ParcelUtils.writeInterface(parcel, callback);
        transactAndRecycle(1, parcel);
    }

    public SignalGeneratorProxy(IBinder binder) {
        // The descriptor must equal the remote stub's interface name, or the call will not match.
        super(binder, "com.google.android.gms.ads.internal.signals.ISignalGenerator");
    }
}
