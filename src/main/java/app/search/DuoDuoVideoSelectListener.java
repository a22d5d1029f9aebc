/*
 * Starts PlayerActivity for the video picked in the source list popup, passing the SearchActivity
 * it was built with and the fixed values 5 and 12.
 */
package app.search;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Video;
import unnamed.VideoCallback;

public final class DuoDuoVideoSelectListener implements VideoCallback {
    public final SearchActivity activity;

    @Override
    public final void onVideoSelected(Video video) {
        Intrinsics.checkNotNullParameter(video, "video");
        PlayerActivity.PlayerLauncher.start(activity, video, 5, 12);
    }

    public DuoDuoVideoSelectListener(SearchActivity activity) {
        this.activity = activity;
    }
}
