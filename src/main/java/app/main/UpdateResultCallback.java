/*
 * Handles the AppUpdateInfo result of an update check. It reports the outcome to the user when the
 * UpdateInfo asks for feedback, and when Play reports an update is available it registers the
 * InstallStateListener and starts a flexible update flow from the last activity. As a Kotlin
 * Function1 it can be handed to the success listener; invoke always returns Unit.
 */
package app.main;

import android.app.Activity;

import anime.free.hd.R;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

import timber.log.Timber;

import unnamed.AppConfigHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.AnalyticsHub;
import kotlin.Unit;
import unnamed.UpdateInfo;


public final class UpdateResultCallback extends Lambda implements Function1 {
    public final UpdateInfo info;
    public final MainActivity app;
    public final AppUpdateManager updateManager;
    public final InstallStateListener installListener;

    public UpdateResultCallback(UpdateInfo info, MainActivity app, AppUpdateManager updateManager, InstallStateListener installListener) {
        super(1);
        this.info = info;
        this.app = app;
        this.updateManager = updateManager;
        this.installListener = installListener;
    }

    @Override
    public Object invoke(Object obj) {
        final AppUpdateInfo result = (AppUpdateInfo) obj;
        Timber.Forest forest = Timber.Forest;
        int versionCode = result.availableVersionCode();

        // When feedback is requested, refreshLastActivity runs here before the switch and again in
        // every branch below except 3.
        if (info.getNoNeedUpdateShowToast()) {
            app.refreshLastActivity();
        }
        // Values follow Play Core's UpdateAvailability: 0 unknown, 1 not available, 2 available,
        // and 3 a developer-triggered update already in progress, which is left alone.
        switch (result.updateAvailability()) {
            case 0:
                if (info.getNoNeedUpdateShowToast()) {
                    app.refreshLastActivity();
                    AnalyticsHub.showError(app.getString(R.string.net_error));
                }
                break;
            case 1:
                if (info.getNoNeedUpdateShowToast()) {
                    app.refreshLastActivity();
                    AnalyticsHub.showMessage(app.getString(R.string.app_is_last_version));
                }
                break;
            case 2:
                if (info.getNoNeedUpdateShowToast()) {
                    app.refreshLastActivity();
                }
                Number errorCode = result.clientVersionStalenessDays();
                // A null staleness count becomes -1; an update first seen 4 days ago gives 4.
                int intValue = (errorCode == null ? -1 : errorCode).intValue();
                Activity lastActivity = AppConfigHelper.INSTANCE.getLastActivity();
                // Without a tracked activity no flow starts and the listener is not registered, so
                // nothing stays attached to the manager.
                if (lastActivity != null) {
                    AppUpdateManager manager = updateManager;
                    // The listener is registered before the flow starts, so no early download
                    // state is missed; it unregisters itself once the download completes.
                    manager.registerListener(installListener);
                    manager.startUpdateFlow(result, lastActivity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE));
                }
                break;
            case 3:
                break;
            default:
                if (info.getNoNeedUpdateShowToast()) {
                    app.refreshLastActivity();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
