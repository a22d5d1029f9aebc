/*
 * Serves the native content ad binder interface. onTransact maps each transaction code either to a
 * read from the holder's assets or to a call on its listener, then writes the no-exception header
 * followed by any result. Every handled branch casts this to NativeContentAdHolder, so an instance
 * of any other subclass throws ClassCastException on those codes. Codes with no case, including 1,
 * return false to signal they were not handled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.List;

public abstract class NativeContentAdStub extends BinderBase implements INativeContentAd {
    public NativeContentAdStub() {
        // The descriptor string given to the base class names the interface this stub answers for.
        super("com.google.android.gms.ads.internal.formats.client.INativeContentAd");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 2:
                // Code 2 returns the listener wrapped in an ObjectWrapperBinder so it can be
                // written into the reply as a binder.
                NativeAdCallbacks callbacks = ((NativeContentAdHolder) this).listener;
                ObjectWrapperBinder binderListener = new ObjectWrapperBinder<>(callbacks);
                reply.writeNoException();
                ParcelUtils.writeBinder(reply, binderListener);
                break;
            case 3:
                String headline = ((NativeContentAdHolder) this).assets.getHeadline();
                reply.writeNoException();
                reply.writeString(headline);
                break;
            case 4:
                List images = ((NativeContentAdHolder) this).assets.getImages();
                reply.writeNoException();
                reply.writeList(images);
                break;
            case 5:
                String body = ((NativeContentAdHolder) this).assets.getBody();
                reply.writeNoException();
                reply.writeString(body);
                break;
            case 6:
                NativeAdAssets assets = ((NativeContentAdHolder) this).assets;
                AdDataContainer returnAcquired;
                // Reads acquiredData while holding the assets lock, so the read is ordered with
                // any other code that writes it under the same lock.
                synchronized (assets) {
                    returnAcquired = assets.acquiredData;
                }
                reply.writeNoException();
                ParcelUtils.writeBinder(reply, returnAcquired);
                break;
            case 7:
                String callToAction = ((NativeContentAdHolder) this).assets.getCallToAction();
                reply.writeNoException();
                reply.writeString(callToAction);
                break;
            case 8:
                String advertiser = ((NativeContentAdHolder) this).assets.getAdvertiser();
                reply.writeNoException();
                reply.writeString(advertiser);
                break;
            case 9:
                Bundle extras = ((NativeContentAdHolder) this).assets.getExtras();
                reply.writeNoException();
                ParcelUtils.writeBundle(reply, extras);
                break;
            case 10:
                ((NativeContentAdHolder) this).listener.onAdClicked();
                reply.writeNoException();
                break;
            case 11:
                AdImageHolder binderAdapter = ((NativeContentAdHolder) this).assets.getAdImage();
                reply.writeNoException();
                ParcelUtils.writeBinder(reply, binderAdapter);
                break;
            case 12:
                // Codes 12 to 14 each read one Bundle argument and call
                // ParcelUtils.enforceNoDataAvail on the rest of the parcel before invoking the
                // listener.
                Bundle param = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                ((NativeContentAdHolder) this).listener.recordImpression(param);
                reply.writeNoException();
                break;
            case 13:
                Bundle param2 = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                boolean handleClick = ((NativeContentAdHolder) this).listener.handleClick(param2);
                reply.writeNoException();
                // The boolean is written as an int: 1 when handleClick returns true, 0 otherwise.
                reply.writeInt(handleClick ? 1 : 0);
                break;
            case 14:
                Bundle param3 = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                ((NativeContentAdHolder) this).listener.reportTouch(param3);
                reply.writeNoException();
                break;
            case 15:
                DataService dataService = ((NativeContentAdHolder) this).assets.getDataService();
                reply.writeNoException();
                ParcelUtils.writeBinder(reply, dataService);
                break;
            case 16:
                AdAdvertiserHolder advertiserHolder = ((NativeContentAdHolder) this).assets.getAdAdvertiserHolder();
                reply.writeNoException();
                ParcelUtils.writeBinder(reply, advertiserHolder);
                break;
            case 17:
                // Code 17 returns the holder's adId field directly, without going through assets.
                String adId = ((NativeContentAdHolder) this).adId;
                reply.writeNoException();
                reply.writeString(adId);
                break;
            default:
                return false;
        }
        // Reached only by handled codes, which all report true.
        return true;
    }
}
