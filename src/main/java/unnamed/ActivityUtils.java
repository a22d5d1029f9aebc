/*
 * Static helpers only: four names for the wall-clock time and one for setting text colour from a
 * colour resource. The private constructor stops instances.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Clock and view helpers used by screens and the Application.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The current time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * getNowMillis, currentTimeMillis and getTimestamp all return now(), so they give the same
     * wall-clock value, which can jump if the device clock changes.
     */
    public static long getNowMillis() {
        return now();
    }

    public static long currentTimeMillis() {
        return now();
    }

    public static long getTimestamp() {
        return now();
    }

    /** Gives the text view the colour resource, resolved through the host view's context. */
    public static void setTextColorRes(View host, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(host.getContext(), colorRes));
    }
}
