/*
 * A callback that gets the playback speed picked in SpeedPopup, as a float.
 */
package unnamed;

/** The speed chosen in SpeedPopup. */
public interface SpeedListener {
    void onSpeedSelected(float speed);
}
