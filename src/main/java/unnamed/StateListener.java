/*
 * Listener told when an enabled flag or a selected index changes.
 */
package unnamed;

public interface StateListener {
    void onEnabledChanged(boolean enabled);
    void onIndexChanged(int index);
}
