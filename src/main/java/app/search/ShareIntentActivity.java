package app.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anime.free.hd.R;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import unnamed.AppConfigHelper;
import unnamed.MainRefreshEvent;
import kotlin.jvm.internal.Intrinsics;

/**
 * Entry point for shares and opened links.
 */
public final class ShareIntentActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        String receivedAction;
        String receivedText;
        super.onCreate(bundle);
        setContentView(R.layout.b2);
        Intent intent = getIntent();
        String shareText = null;
        if (intent != null) {
            receivedAction = intent.getAction();
        } else {
            receivedAction = null;
        }
        if (receivedAction != null) {
            // Case values are the hash codes of the two action strings, and equals confirms each
            // match. Any other action stores nothing.
            switch (receivedAction.hashCode()) {
                case -1173264947:
                    // A SEND with a MIME type other than text/plain stores nothing.
                    if (receivedAction.equals("android.intent.action.SEND") && Intrinsics.areEqual("text/plain", getIntent().getType())) {
                        Intent intent2 = getIntent();
                        Intrinsics.checkNotNullExpressionValue(intent2, "intent");
                        receivedText = intent2.getStringExtra("android.intent.extra.TEXT");
                        shareText = receivedText;
                        // A SEND without EXTRA_TEXT leaves the earlier stored share text as it
                        // was.
                        if (shareText != null) {
                            AppConfigHelper appConfigHelper = AppConfigHelper.INSTANCE;
                            appConfigHelper.setMShareUrlText(shareText);
                        }
                        break;
                    }
                    break;
                case -1173171990:
                    if (receivedAction.equals("android.intent.action.VIEW")) {
                        Uri data = getIntent().getData();
                        // A VIEW without a data URI stores nothing.
                        if (data != null) {
                            receivedText = data.toString();
                            Intrinsics.checkNotNullExpressionValue(receivedText, "receivedData.toString()");
                            shareText = receivedText;
                            AppConfigHelper.INSTANCE.setMShareUrlText(shareText);
                        }
                    }
                    break;
            }
        }
        Timber.Forest forest = Timber.Forest;
        AppConfigHelper appConfigHelper = AppConfigHelper.INSTANCE;
        // The value read here is discarded; these getter calls have no use in this method.
        appConfigHelper.getMShareUrlText();

        forest.getClass();
        appConfigHelper.getActivitySize();

        forest.getClass();
        // More than one tracked activity means the app is already running. 67108864 is
        // FLAG_ACTIVITY_CLEAR_TOP, so the existing MainActivity is reused. A MainRefreshEvent is
        // then posted on the default EventBus.
        if (appConfigHelper.getActivitySize() <= 1 ? false : true) {
            forest.getClass();
            Intent intent2 = new Intent(this, MainActivity.class);
            intent2.addFlags(67108864);
            startActivity(intent2);
            EventBus.getDefault().post(new MainRefreshEvent());
            finish();
        } else {
            forest.getClass();
            // Cold start: the app opens through WelcomeActivity, and the text stored above stays
            // in AppConfigHelper.
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        }
    }
}
