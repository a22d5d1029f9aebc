/*
 * One shared instance whose getSystemLocale returns the language code, such as "en", of the locale
 * that LocaleWatcher last recorded.
 */
package unnamed;

/**
 * Reads the device's language (LocaleWatcher), as opposed to the app's chosen one.
 */
public final class LocaleUtils {
    public static final LocaleUtils helper = new LocaleUtils();

    public String getSystemLocale() {
        return LocaleWatcher.systemLocale.getLanguage();
    }
}
