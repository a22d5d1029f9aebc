package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

/** Wrapper for {@link AudioTimestamp} which holds extra values for tracking the timestamp. */
public final class AudioTimestampTracker {
  public final AudioTrack audioTrack;
  public final AudioTimestamp timestamp;
  public long lastFramePosition;
  public long lastTimeNs;
  public long framePositionBase;

  /**
   * The track is fixed for the tracker's life. One timestamp object is allocated here per tracker.
   */
  public AudioTimestampTracker(AudioTrack audioTrack) {
    this.audioTrack = audioTrack;
    timestamp = new AudioTimestamp();
  }
}
