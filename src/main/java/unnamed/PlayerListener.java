/*
 * The feed's control view reports every tap through these callbacks, and the host decides what
 * each event code means for the given video.
 */
package unnamed;

/**
 * Told of taps on the vertical feed's control view (af.player.widget.PlayerControlView): an event
 * code with the item's video (0 play, 1..7 the info row's buttons), or the action button of an own-ad
 * item, the speed button, or "next".
 */
public interface PlayerListener {
    void onEvent(int event, Video video);

    void onAdAction(ImageItem item);

    void onSpeedClick();

    void next();
}
