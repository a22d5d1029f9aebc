/*
 * Keeps a user-chosen locale in its own preferences file and pushes it into resource
 * configurations. init runs with the Application and applies any saved choice, setAppLanguage
 * saves and applies a new one, and attach wraps each starting context so that its resources match.
 * With no saved language, every method leaves the device locale in place.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's own language, kept apart from the device's (LocaleWatcher): it is stored in the
 * "language_setting" preferences, applied to the application's resources, and wrapped into each
 * context that attaches (BaseApplication, BaseActivity, BaseFragmentActivity). While none is
 * chosen, everything follows the device.
 */
public final class LanguageManager {
    /**
     * Set by init. While it is null, setAppLanguage updates only the given context and not this
     * application's resources.
     */
    public static Application application;

    private LanguageManager() {
    }

    public static void init(Application app) {
        application = app;
        Locale locale = getAppLocale(app);
        if (locale != null) {
            apply(app.getResources(), locale);
        }
    }

    /** The chosen locale, or null while none is chosen. */
    public static Locale getAppLocale(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE);
        String language = prefs.getString("key_language", null);
        // Example: a saved "pt" and "BR" give Locale("pt","BR"); a missing country defaults to "",
        // which gives a language-only locale.
        return language == null ? null : new Locale(language, prefs.getString("key_country", ""));
    }

    /** Stores the locale and applies it to the context's and the application's resources. */
    public static void setAppLanguage(Context context, Locale locale) {
        context.getSharedPreferences("language_setting", Context.MODE_PRIVATE).edit()
                .putString("key_language", locale.getLanguage()).putString("key_country", locale.getCountry()).apply();
        apply(context.getResources(), locale);
        if (application != null && application != context) {
            apply(application.getResources(), locale);
        }
    }

    /** A context whose resources use the chosen locale; the context itself when none is chosen. */
    public static Context attach(Context base) {
        Locale locale = getAppLocale(base);
        // Returning base when the locale already matches avoids creating a configuration context
        // for nothing.
        if (locale == null || locale.equals(base.getResources().getConfiguration().getLocales().get(0))) {
            return base;
        }
        // Copies the configuration so that base's own resources stay untouched; only the returned
        // context carries the locale.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }

    /** Applies the chosen locale, if any, to these resources. */
    public static void update(Context context) {
        Locale locale = getAppLocale(context);
        if (locale != null) {
            apply(context.getResources(), locale);
        }
    }

    static void apply(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        // Changes the resources' configuration object in place, and only when the primary locale
        // differs, which skips needless resource updates.
        if (!locale.equals(configuration.getLocales().get(0))) {
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
