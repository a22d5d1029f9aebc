/*
 * A callback with one method, usable as a lambda from Java and Kotlin callers.
 */
package unnamed;

/**
 * Told whether an app-open ad was shown (AppOpenCallback).
 */
public interface AdShowCallback {
    void onAdShown(boolean shown);
}
