// Stand-in for the countdown-ring library (package progress), which no registry serves: own code written from the app's callers.
package progress;

/** The unit of the durations given to CircularProgressView.configure. */
public enum CountdownUnit {
    SECONDS(1000L);

    private final long millis;

    CountdownUnit(long millis) {
        this.millis = millis;
    }

    public long toMillis(long amount) {
        return amount * millis;
    }
}
