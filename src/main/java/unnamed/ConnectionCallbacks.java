/*
 * Callbacks fired when a connection is established or suspended, with an integer cause.
 */
package unnamed;

public interface ConnectionCallbacks {
    void onConnected();

    void onConnectionSuspended(int cause);
}
