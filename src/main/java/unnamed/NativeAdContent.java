/*
 * Takes a snapshot of a native ad's assets from a NativeAdSource whose nativeAd is a
 * NativeAdBinder. Each remote getter sits in its own try, so a RemoteException is logged and
 * leaves only that one field null while the rest still load. images, icon and videoController are
 * taken straight from the source with casts and no remote call, so they never reach that catch
 * path.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

public final class NativeAdContent {
    public String headline;
    public AdImage icon;
    public String advertiser;
    public String body;
    public String callToAction;
    public Object image;
    public List images;
    public String price;
    public Double starRating;
    public String store;
    public VideoController videoController;
    /**
     * Starts as an empty Bundle, and the constructor never fills it.
     */
    public Bundle extras = new Bundle();
    public boolean overrideImpressionRecording;
    public boolean overrideClickHandling;

    public NativeAdContent(NativeAdSource source) {
        Object image = null;
        String headline;
        try {
            headline = ((NativeAdBinder) source.nativeAd).getHeadline();
        } catch (RemoteException e) {
            AdLogger.e("", e);
            headline = null;
        }
        this.headline = headline;
        this.images = (List) source.images;
        String body;
        try {
            body = ((NativeAdBinder) source.nativeAd).getBody();
        } catch (RemoteException e) {
            AdLogger.e("", e);
            body = null;
        }
        this.body = body;
        this.icon = (AdImageData) source.icon;
        String callToAction;
        try {
            callToAction = ((NativeAdBinder) source.nativeAd).getCallToAction();
        } catch (RemoteException e) {
            AdLogger.e("", e);
            callToAction = null;
        }
        this.callToAction = callToAction;
        String advertiser;
        try {
            advertiser = ((NativeAdBinder) source.nativeAd).getAdvertiser();
        } catch (RemoteException e) {
            AdLogger.e("", e);
            advertiser = null;
        }
        this.advertiser = advertiser;
        Double starRating;
        try {
            // A real rating such as 4.5 is boxed into the field. A value of -1.0 and any remote
            // failure both leave it null.
            double rating = ((NativeAdBinder) source.nativeAd).getStarRating();
            // -1 marks a missing rating
            if (rating != -1.0d) {
                starRating = rating;
            } else {
                starRating = null;
            }
        } catch (RemoteException e) {
            AdLogger.e("", e);
            starRating = null;
        }
        this.starRating = starRating;
        String store;
        try {
            store = ((NativeAdBinder) source.nativeAd).getStore();
        } catch (RemoteException e) {
            AdLogger.e("", e);
            store = null;
        }
        this.store = store;
        String price;
        try {
            price = ((NativeAdBinder) source.nativeAd).getPrice();
        } catch (RemoteException e) {
            AdLogger.e("", e);
            price = null;
        }
        this.price = price;
        try {
            // A null wrapper or a failure keeps image at its initial null. Otherwise the unwrapped
            // object is stored.
            WrappedObject wrapped = ((NativeAdBinder) source.nativeAd).getImage();
            if (wrapped != null) {
                image = WrappedObjects.unwrap(wrapped);
            }
        } catch (RemoteException e) {
            AdLogger.e("", e);
        }
        this.image = image;
        // Both flags are set to true for every instance, whatever the source holds.
        this.overrideImpressionRecording = true;
        this.overrideClickHandling = true;
        try {
            // The binder's controller is fetched twice: once as a null check, then to become the
            // delegate of the source's VideoController. A failure in either call is only logged.
            if (((NativeAdBinder) source.nativeAd).getVideoController() != null) {
                ((VideoController) source.videoController).setDelegate(((NativeAdBinder) source.nativeAd).getVideoController());
            }
        } catch (RemoteException e) {
            AdLogger.e("Exception occurred while getting video controller", e);
        }
        // Assigned even when no delegate was set or the lookup failed.
        this.videoController = (VideoController) source.videoController;
    }
}
