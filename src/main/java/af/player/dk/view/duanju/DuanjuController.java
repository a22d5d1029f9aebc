/*
 * Creates one DuanjuVideoInfoControlView while the controller is built and registers it as the
 * controller's only component. setTikTokListener then forwards the screen's listener to that view,
 * so it relies on initView having run first.
 */
package af.player.dk.view.duanju;

import android.content.Context;

import unnamed.TikTokListener;
import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * The short-drama player controller (DuanjuDetailFragment). It has no layout of its own: one
 * DuanjuVideoInfoControlView shows the episode's cover, progress and info, and reports the ad and
 * "next" taps to the screen's listener.
 */
public class DuanjuController extends BaseVideoController {
    /**
     * Filled by initView from within super(context), so it is set before the constructor returns.
     */
    public DuanjuVideoInfoControlView videoInfoControlView;

    public DuanjuController(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        videoInfoControlView = new DuanjuVideoInfoControlView(getContext());
        addControlComponent(videoInfoControlView);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public final void setTikTokListener(TikTokListener listener) {
        videoInfoControlView.setTikTokListener(listener);
    }
}
