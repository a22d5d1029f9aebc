package app.main;

import com.google.android.play.core.install.InstallState;

import timber.log.Timber;

import unnamed.StateUpdateListener;
import unnamed.UpdateManager;

/**
 * Watches install progress and completes the update once the download has finished.
 */
public final class InstallStateListener implements StateUpdateListener {

    public InstallStateListener(UpdateManager updateManager) {

      this.updateManager = updateManager;

    }
    public final UpdateManager updateManager;
    @Override
    public void onStateUpdate(Object obj) {
        final InstallState state = (InstallState) obj;
        Timber.Forest forest = Timber.Forest;
        state.toString();
        // 2 = downloading, 11 = downloaded and ready to install
        int status = state.installStatus();
        if (status != 2) {
            if (status == 11) {
                UpdateManager manager = updateManager;
                // Unregisters before completing, so this listener does not act twice on one
                // update.
                manager.unregisterListener(this);
                manager.completeUpdate();
            }
        } else {
            state.bytesDownloaded();
            state.totalBytesToDownload();
        }
    }
}
