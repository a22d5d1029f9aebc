/*
 * Keeps a static copy of the device locale, which LocaleUtils reads. The copy is set once when the
 * class loads and read again on every configuration change delivered to this callback.
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Follows the device's locale. The application's own configuration carries the app's chosen
 * locale, so the device's one is read from the system resources, again on each configuration
 * change, after which the chosen locale is applied again.
 */
public final class LocaleWatcher implements ComponentCallbacks {
    public static Locale systemLocale = readSystemLocale();

    static Locale readSystemLocale() {
        // Takes the first entry of the system's locale list, which is the device's top preferred
        // language.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The device locale is refreshed before the app's language is applied again.
        systemLocale = readSystemLocale();
        // While LanguageManager has no application set, a change only refreshes systemLocale.
        if (LanguageManager.application != null) {
            LanguageManager.update(LanguageManager.application);
        }
    }

    @Override
    public void onLowMemory() {
    }
}
