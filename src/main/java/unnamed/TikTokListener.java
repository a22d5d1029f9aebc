/*
 * Two callbacks: one receives the tapped ad item, the other takes no arguments.
 */
package unnamed;

/**
 * Told of taps on the drama info view (DuanjuVideoInfoControlView): an own-ad item's action button,
 * or "next episode".
 */
public interface TikTokListener {
    void onAdActionClick(ImageItem item);

    void next();
}
