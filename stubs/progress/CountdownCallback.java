// Stand-in for the countdown-ring library (package progress), which no registry serves: own code written from the app's callers.
package progress;

/** What a counting-down CircularProgressView shows and whom it tells when the time is up. */
public interface CountdownCallback {
    /** The text in the ring for the time still left. */
    String formatSeconds(long remainingMillis);

    void onTimerFinished();
}
