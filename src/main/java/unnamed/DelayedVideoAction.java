/*
 * Runs when the timer fires and changes the poster only if the control still shows the video whose
 * id was captured when the timer began. A late tick after the user has moved on changes nothing.
 */
package unnamed;

import android.view.View;

import af.player.widget.PlayerControlView;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * End of PlayerControlView's 4-second timer for a movie item (sources 14 and 15): if the same
 * video is still shown, the large poster gives way to the small one.
 */
public final class DelayedVideoAction<T> implements Consumer<T> {
    public final PlayerControlView view;
    public final String videoId;

    public DelayedVideoAction(PlayerControlView view, String videoId) {
        this.view = view;
        this.videoId = videoId;
    }

    @Override
    public void accept(T tick) {
        Video video = view.mediaItem;
        if (video != null && videoId != null && videoId.equals(video.getId())) {
            // The small view takes the large view's current drawable before the large one is
            // hidden, so no new image load is needed.
            view.movieBgSmallView.setImageDrawable(view.movieBgView.getDrawable());
            view.movieBgView.setVisibility(View.GONE);
            view.movieBgSmallView.setVisibility(View.VISIBLE);
        }
    }
}
