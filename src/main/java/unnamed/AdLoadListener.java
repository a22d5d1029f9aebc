/*
 * A callback with one method that takes the loaded ad's index, so Java and Kotlin callers can pass
 * a lambda.
 */
package unnamed;

/**
 * Told by an ad provider that native ad number {@code index} has loaded (MovieCommonFragment's grid
 * inserts it then: AdLoadCallback). The ad stand-in never loads one.
 */
public interface AdLoadListener {
    void load(int index);
}
