/*
 * Wraps one PlayerControlView as the controller's only component and routes the feed's data into
 * it. setVideoData, and bind and bindVideo which do the same, hand it the playing video and clear
 * any ad item. attach hands it an ad item and leaves the video as it was. Every setter
 * dereferences controlView, which initView fills while the superclass constructor runs.
 */
package af.player.dk;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import af.player.widget.PlayerControlView;
import unnamed.ImageItem;
import unnamed.PlayerListener;
import unnamed.Video;
import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * The vertical feed's player controller (TiktokPlayFragment, SmallVideoListFragment,
 * DuanjuListFragment, ShortVideoFavFragment). It has no layout of its own: one PlayerControlView
 * shows the current item's cover, progress and info row, and reports taps to the feed's
 * PlayerListener.
 */
public class TikTokController extends BaseVideoController {
    /**
     * Filled by initView during super(context). The field has no initializer, so nothing
     * overwrites that value after the superclass constructor returns.
     */
    public PlayerControlView controlView;

    public TikTokController(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        controlView = new PlayerControlView(getContext());
        addControlComponent(controlView);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public final void setTikTokListener(PlayerListener listener) {
        controlView.setTikTokListener(listener);
    }

    /** The video now in the player; its taps are reported with it. */
    public final void setVideoData(Video video, LifecycleOwner owner) {
        controlView.mediaItem = video;
        // Clearing the item means a video bind drops any ad item from an earlier attach, so later
        // taps report the video.
        controlView.currentItem = null;
        controlView.lifecycleOwner = owner;
    }

    /**
     * Same effect as setVideoData. bindVideo below is identical.
     */
    public final void bind(Video video, LifecycleOwner owner) {
        setVideoData(video, owner);
    }

    public final void bindVideo(Video video, LifecycleOwner owner) {
        setVideoData(video, owner);
    }

    /** An own-ad item now in the player; its action button reports the item. */
    public final void attach(ImageItem item, LifecycleOwner owner) {
        // mediaItem is left as it was; only the item and the owner change.
        controlView.currentItem = item;
        controlView.lifecycleOwner = owner;
    }
}
