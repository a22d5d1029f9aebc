/*
 * Tracks whether playback wants audio focus, and requests or abandons focus so that what is held
 * follows the shouldPlay, ducked and volume fields. Callers set those public fields and then call
 * updateFocus; pause does both when stopping. The system's focus callbacks write hasFocus
 * directly. Each request or abandon attempt, and each system callback, notifies the listener,
 * which can then read the new state.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

public final class AudioFocusController implements AudioManager.OnAudioFocusChangeListener {
    public final AudioManager audioManager;
    public boolean ducked;
    public boolean hasFocus;
    public final AudioFocusListener listener;
    public boolean shouldPlay;
    public float volume = 1.0f;

    public AudioFocusController(Context context, AudioFocusListener listener) {
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.listener = listener;
    }

    public final void updateFocus() {
        // Focus is wanted only while playing, not ducked and with volume above zero. A request is
        // made only when focus isn't held, and an abandon only when it is, so repeat calls do
        // nothing. With a null audio manager, hasFocus stays as it was but the listener is still
        // notified.
        if (this.shouldPlay && !this.ducked && this.volume > 0.0f) {
            if (!this.hasFocus) {
                AudioManager audioManager = this.audioManager;
                boolean z = false;
                if (audioManager != null) {
                    if (audioManager.requestAudioFocus(this, 3, 2) == 1) {
                        z = true;
                    }
                    this.hasFocus = z;
                }
                this.listener.onFocusChanged();
                return;
            }
            return;
        }
        if (this.hasFocus) {
            AudioManager audioManager2 = this.audioManager;
            boolean z2 = false;
            if (audioManager2 != null) {
                // abandonAudioFocus returns 0 on failure, and in that case focus is still counted
                // as held.
                if (audioManager2.abandonAudioFocus(this) == 0) {
                    z2 = true;
                }
                this.hasFocus = z2;
            }
            this.listener.onFocusChanged();
        }
    }

    public final void pause() {
        this.shouldPlay = false;
        updateFocus();
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Positive values are gains and negative ones are losses, including transient losses, so
        // any loss clears hasFocus.
        this.hasFocus = focusChange > 0;
        this.listener.onFocusChanged();
    }
}
