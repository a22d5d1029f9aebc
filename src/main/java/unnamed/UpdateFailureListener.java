package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

import anime.free.hd.R;

/**
 * A failed update lookup: the progress of the last screen ends and, when the check was asked to
 * tell its result, a network error is shown.
 */
public final class UpdateFailureListener implements OnFailureListener {
    public final UpdateInfo info;
    public final BaseApplication app;
    public final int kind;

    public UpdateFailureListener(UpdateInfo info, BaseApplication app, int kind) {
        this.info = info;
        this.app = app;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        if (info.getNoNeedUpdateShowToast()) {
            app.refreshLastActivity();
            AnalyticsHub.showError(app.getString(R.string.net_error));
        }
    }
}
