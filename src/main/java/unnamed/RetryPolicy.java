package unnamed;

/**
 * Contract that decides whether an attempt should be retried and whether an exception is
 * recoverable.
 */
public interface RetryPolicy {
    boolean shouldRetry(RetryAttempt attempt);

    boolean isRecoverable(Exception exc);
}
