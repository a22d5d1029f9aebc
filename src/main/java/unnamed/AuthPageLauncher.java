/*
 * A static helper that starts WebViewActivity with url and title extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import app.search.WebViewActivity;

/**
 * Opens the auth page an ad event asks for: the auth address with the event's data appended, in
 * the app's web screen, titled with the event's info.
 */
public final class AuthPageLauncher {
    private AuthPageLauncher() {
    }

    public static void open(Context context, String authUrl, String adInfo, String data) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // A plain string join with nothing encoded or inserted between the parts; a null data
        // appends the text "null".
        intent.putExtra("url", authUrl + data);
        intent.putExtra("title", adInfo);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as the application,
        // start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
