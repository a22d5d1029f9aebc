/*
 * A holder of public static singletons that cannot be instantiated. Each field stays null until it
 * is assigned, so readers must handle null before the set-up has run.
 */
package unnamed;

/**
 * The AdMob set-up the Application makes once (app.main.MainActivity.getAdTypeConfigs): the
 * adapter and its helpers, guarded by LOCK.
 */
public final class AdProvider {
    public static final Object LOCK = new Object();
    public static AdmobAdapter instance;
    public static AdLoaderFactory adLoaderFactory;
    public static AdEventLogger eventLogger;
    public static AdManager nativeManager;
    public static AdRegistry registry;

    private AdProvider() {
    }
}
