/*
 * Reacts to install progress of a flexible in-app update started through the AppUpdateManager it
 * is given. Once the download reports it is complete, it detaches itself from that manager and
 * asks it to finish installing.
 */
package app.main;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import timber.log.Timber;


public final class InstallStateListener implements InstallStateUpdatedListener {

    public InstallStateListener(AppUpdateManager updateManager) {

      this.updateManager = updateManager;

    }
    public final AppUpdateManager updateManager;
    @Override
    public void onStateUpdate(InstallState obj) {
        final InstallState state = (InstallState) obj;
        Timber.Forest forest = Timber.Forest;
        state.toString();
        // 2 = downloading, 11 = downloaded and ready to install
        int status = state.installStatus();
        // Any status other than downloading or downloaded, such as pending or failed, falls
        // through with no action.
        if (status != 2) {
            if (status == 11) {
                AppUpdateManager manager = updateManager;
                // Unregistering first means no later state callback reaches this listener once
                // completeUpdate begins the install.
                manager.unregisterListener(this);
                manager.completeUpdate();
            }
        } else {
            state.bytesDownloaded();
            state.totalBytesToDownload();
        }
    }
}
