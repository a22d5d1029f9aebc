/*
 * Handles clicks for one PlayerControlView2: each click starts that control's timer, and does
 * nothing while the control has no timer.
 */
package unnamed;

import android.view.View;

import af.player.widget.PlayerControlView2;

/** A click on the player's cover starts playback through the control the cover is attached to. */
public final class CoverClickListener implements View.OnClickListener {
    public final PlayerControlView2 coverView;

    public CoverClickListener(PlayerControlView2 coverView) {
        this.coverView = coverView;
    }

    @Override
    public void onClick(View view) {
        if (coverView.timer != null) {
            coverView.timer.start();
        }
    }
}
