package unnamed;

import xyz.doikki.videoplayer.player.BaseVideoView;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedChangeListener implements SpeedListener {
    public final DuanjuDetailFragment fragment;

    @Override
    public final void onSpeedSelected(float f) {
        BaseVideoView videoView = this.fragment.mVideoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mVideoView");
            throw null;
        }
        videoView.setSpeed(f);
    }

    public SpeedChangeListener(DuanjuDetailFragment shortVideoDetailFragment) {
        this.fragment = shortVideoDetailFragment;
    }
}
