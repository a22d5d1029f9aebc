/*
 * Shows only the app name while startup work runs, then forwards to MainActivity. onCreate
 * registers the battery receiver, and startCheckMetaAuth is the single exit. The started flag
 * guards that exit, so repeated calls open the home screen only once and this screen then
 * finishes.
 */
package app.search;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import anime.free.hd.R;
import unnamed.BaseActivity;
import unnamed.BatteryAndReferrerReceiver;
import unnamed.ReferrerServiceClient;

/**
 * Splash screen and launcher. It registers the battery receiver, which fills authParams, checks the install referrer
 * and then calls startCheckMetaAuth; that opens the home screen, handing on the extras this screen was started with
 * (push reminders, shared text).
 */
public final class WelcomeActivity extends BaseActivity {
    public static int flag;
    public final HashMap<String, String> authParams = new HashMap<>();
    public BatteryAndReferrerReceiver batteryReceiver;
    public ReferrerServiceClient installReferrerClient;
    private boolean started;

    @Override
    public View createContentView() {
        TextView view = new TextView(this);
        view.setText(R.string.app_name);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        batteryReceiver = new BatteryAndReferrerReceiver(this);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver is handed the current
        // battery state as soon as it is registered.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public final void startCheckMetaAuth() {
        if (started) {
            return;
        }
        // Set before anything else, so a second call returns even if it comes while this one is
        // still running.
        started = true;
        Intent home = new Intent(this, MainActivity.class);
        if (getIntent().getExtras() != null) {
            home.putExtras(getIntent().getExtras());
        }
        startActivity(home);
        // Removes the splash from the back stack, so pressing back on the home screen does not
        // return here.
        finish();
    }
}
