/*
 * Holds only a final reference to the Application passed in, with no behaviour of its own.
 */
package unnamed;

/**
 * The Application's listener handed to AppInfo2 once the device info is gathered.
 */
public final class AppPushListener {
    public final BaseApplication app;

    public AppPushListener(BaseApplication app) {
        this.app = app;
    }
}
