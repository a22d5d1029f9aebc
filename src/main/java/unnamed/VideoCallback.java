package unnamed;

/**
 * Told which video the user picked in a video list (the channel and small-video lists' adapters).
 */
public interface VideoCallback {
    void onVideoSelected(Video video);
}
