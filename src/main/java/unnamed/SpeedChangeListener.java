/*
 * Applies a chosen playback speed to the fragment's video view. The index-and-label form parses
 * the label and forwards it to the float form.
 */
package unnamed;

import xyz.doikki.videoplayer.player.BaseVideoView;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedChangeListener implements SpeedListener {
    public final DuanjuDetailFragment fragment;

    @Override
    public final void onSpeedSelected(float f) {
        // The view is read at selection time rather than at construction. If it is unset,
        // UninitializedPropertyAccessException is thrown and the speed is not changed.
        BaseVideoView videoView = this.fragment.mVideoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mVideoView");
            throw null;
        }
        videoView.setSpeed(f);
    }

    /** PlaybackSpeedPopup's form: the speed's index in its list and its label, such as "1.25". */
    public final void onSpeedSelected(int index, String speed) {
        // The index is ignored, and a non-numeric label throws NumberFormatException.
        onSpeedSelected(Float.parseFloat(speed));
    }

    public SpeedChangeListener(DuanjuDetailFragment shortVideoDetailFragment) {
        this.fragment = shortVideoDetailFragment;
    }
}
