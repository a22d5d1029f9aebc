/*
 * Receives binder calls for an app update service callback and passes each decoded Bundle to the
 * matching abstract callback that a subclass implements. Transaction code 2 goes to onRequestInfo
 * and code 3 goes to onCompleteUpdate. Any other code returns false, so that code is reported as
 * not handled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class AppUpdateServiceCallbackStub extends BinderStubBase implements AppUpdateServiceCallback {
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        Bundle bundle;
        Bundle bundle2;
        if (code == 2) {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            int marker = ParcelChecks.marker;
            // A leading int of zero means the sender wrote no Bundle, so the callback receives
            // null instead of a parsed Bundle.
            if (data.readInt() != 0) {
                bundle2 = (Bundle) creator.createFromParcel(data);
            } else {
                bundle2 = null;
            }
            // Runs after the Bundle is read, so the check covers the bytes the sender wrote after
            // its payload.
            ParcelChecks.enforceNoDataAvail(data);
            onRequestInfo(bundle2);
        } else if (code != 3) {
            return false;
        } else {
            Parcelable.Creator<Bundle> creator2 = Bundle.CREATOR;
            int marker = ParcelChecks.marker;
            if (data.readInt() != 0) {
                bundle = (Bundle) creator2.createFromParcel(data);
            } else {
                bundle = null;
            }
            ParcelChecks.enforceNoDataAvail(data);
            onCompleteUpdate(bundle);
        }
        return true;
    }

    public AppUpdateServiceCallbackStub() {
        // The descriptor string is the interface name this binder answers to, and callers must use
        // the same string.
        super("com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback", 1);
    }
}
