package unnamed;

/**
 * Told which video the user picked in a video list (the channel and small-video lists' adapters).
 */
public interface VideoCallback {
    void onVideoSelected(Video video);

    /** onVideoSelected under the name DispatchListener calls it by. */
    default void onSelected(Video video) {
        onVideoSelected(video);
    }

    /** A list adapter's item click: the tapped item is the video picked. */
    default void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, android.view.View view, int position) {
        onVideoSelected((Video) adapter.getItem(position));
    }
}
