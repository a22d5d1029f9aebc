/*
 * Seven abstract actions are all an implementation must write. The default methods are aliases
 * that forward to them, so overriding openLogin changes all five login aliases at once.
 * openWebPage, openTypePage and onComplete back the remaining aliases in the same way, and an
 * implementation may override any alias to split it off.
 */
package unnamed;

import java.io.File;

/**
 * What screens and workers ask of the Application (app.main.MainActivity.createRequestHandler):
 * open the login, a web page, the forced-update page or a link, and check for an update. Callers
 * name some actions differently; those names hand on to the implemented actions.
 */
public interface RequestHandler {
    void openWebPage();

    void checkUpdate(UpdateInfo info);

    void openLogin();

    void onApkDownloaded(String path, File file);

    void onComplete();

    void openTypePage();

    void openUrl(String url);

    default void toLogin() {
        openLogin();
    }

    default void showLogin() {
        openLogin();
    }

    default void checkLogin() {
        openLogin();
    }

    default void onLoginRequired() {
        openLogin();
    }

    default void handleMissingUser() {
        openLogin();
    }

    /** The site-import web page, where other sources are added. */
    default void requestOtherSource() {
        openWebPage();
    }

    /** The remote switch asks for the forced-update page (FragmentHostActivity2 type 9). */
    default void refresh() {
        openTypePage();
    }

    default void onConfigUpdated() {
        onComplete();
    }

    /**
     * Like onConfigUpdated, this only forwards to onComplete.
     */
    default void describe() {
        onComplete();
    }
}
