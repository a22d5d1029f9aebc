/*
 * Declares five callbacks for session events: device connection, received messages, player state,
 * status updates and track selection.
 */
package unnamed;

public interface SessionCallbacks {
    void onDeviceConnected(boolean flag, int code, String first, String second, boolean otherFlag);

    void onMessageReceived(String first, String second);

    void onPlayerStateChanged(boolean flag, int code, boolean otherFlag);

    void onStatusUpdated(boolean flag, int code, String text, boolean secondFlag, boolean thirdFlag);

    void onTrackSelected(TrackInfo trackInfo, boolean flag);
}
