package unnamed;

/**
 * What the drama detail screen does for its player controls (DuanjuDetailActions): the info view's
 * taps, with an ad action shown as the ad, plus video events, speed, previous/next and release.
 */
public interface VideoControlListener extends TikTokListener {
    void onRelease();

    void showAd(ImageItem imageItem);

    void onVideoEvent(int event, Video video);

    void showSpeedDialog();

    void last();

    @Override
    default void onAdActionClick(ImageItem item) {
        showAd(item);
    }
}
