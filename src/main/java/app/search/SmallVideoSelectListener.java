/*
 * Starts PlayerActivity for the short video picked in the popup, with the SearchActivity it was
 * built with and the same fixed 5 and 12 as the source list.
 */
package app.search;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Video;
import unnamed.VideoCallback;

public final class SmallVideoSelectListener implements VideoCallback {
    public final SearchActivity activity;

    @Override
    public final void onVideoSelected(Video video) {
        Intrinsics.checkNotNullParameter(video, "video");
        PlayerActivity.PlayerLauncher.start(activity, video, 5, 12);
    }

    public SmallVideoSelectListener(SearchActivity activity) {
        this.activity = activity;
    }
}
