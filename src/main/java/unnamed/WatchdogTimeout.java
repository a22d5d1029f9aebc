package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

import okio.Timeout;

/**
 * A timeout for an operation, watched by a shared watchdog thread. The watchdog calls
 * {@link #timedOut()} when {@link #enter()} is not followed by {@link #exit()} in time.
 *
 * Each call into this is synchronized on a single global lock.
 */
public class WatchdogTimeout extends Timeout {

	public static final WatchdogQueue queue = new WatchdogQueue();

	/** True if this node is currently in the queue. */
	public boolean inQueue;

	/** The node after this one in the queue, or null if this node isn't in the queue. */
	public WatchdogTimeout next;

	/** The {@link System#nanoTime()} value at which this node times out. */
	public long timeoutAt;

	public final void enter() {
		long timeoutNanos = this.timeoutNanos();
		boolean hasDeadline = this.hasDeadline();

		// Disable the watchdog if none of the watchdog features are enabled.
		if (timeoutNanos == 0L && !hasDeadline) {
			return; // No timeout and no deadline? Don't bother with the watchdog thread!
		}

		synchronized (WatchdogTimeout.class) {
			if (inQueue) throw new IllegalStateException("Unbalanced enter/exit".toString());

			inQueue = true;

			// Start the watchdog thread and create the head node when the first timeout is scheduled.
			if (head == null) {
				head = new WatchdogTimeout();
				new WatchdogThread().start();
			}

			// Compute how long this node should wait, starting now.
			long startNanos = System.nanoTime();
			if (timeoutNanos != 0L && hasDeadline) {
				// Compute the earliest event; either timeout or deadline.
				timeoutAt = Math.min(timeoutNanos, deadlineNanoTime() - startNanos) + startNanos;
			} else if (timeoutNanos != 0L) {
				timeoutAt = startNanos + timeoutNanos;
			} else if (hasDeadline) {
				timeoutAt = deadlineNanoTime();
			} else {
				throw new AssertionError();
			}

			// Insert 'this' into the queue.
			long remainingNanos = timeoutAt - startNanos;
			WatchdogTimeout prev = head;
			while (true) {
				if (prev.next == null || remainingNanos < prev.next.timeoutAt - startNanos) {
					break;
				}
				prev = prev.next;
			}
			next = prev.next;
			prev.next = this;

			// Insert the node in sorted order. If we scheduled this timeout at the head, alert the watchdog
			// thread that it may need to schedule an earlier callback!
			if (prev == head) {
				((Object) WatchdogTimeout.class).notify();
			}
		}
	}

	/**
	 * Returns true if the timeout occurred.
	 *
	 * If this method returns true you can be certain that the watchdog thread triggered the timeout.
	 */
	public final boolean exit() {
		synchronized (WatchdogTimeout.class) {
			if (!inQueue) return false;
			inQueue = false;

			// Remove 'this' from the queue.
			for (WatchdogTimeout prev = head; prev != null; prev = prev.next) {
				if (prev.next == this) {
					prev.next = next;
					next = null;
					return false;
				}
			}

			// The node wasn't found in the queue. Presumably the watchdog already timed it out!
			return true;
		}
	}

	/**
	 * Invoked by the watchdog thread when the time between calls to {@link #enter()} and {@link
	 * #exit()} exceeded the timeout.
	 */
	public void timedOut() {
	}

	/**
	 * Returns an {@link InterruptedIOException} for a timeout, with the given cause if there is one.
	 */
	public IOException newTimeoutException(IOException cause) {
		InterruptedIOException e = new InterruptedIOException("timeout");
		if (cause != null) {
			e.initCause(cause);
		}
		return e;
	}

	public static final class WatchdogThread extends Thread {
		public WatchdogThread() {
			super("Okio Watchdog");
			setDaemon(true);
		}

		@Override
		public final void run() {
			while (true) {
				try {
					WatchdogTimeout timedOut;
					synchronized (WatchdogTimeout.class) {
						timedOut = queue.removeHead();

						// Clear the head of the queue if this is an idle timeout. It'll be re-created on demand!
						if (timedOut == head) {
							head = null;
							return;
						}
					}

					// Close the timed out node, if one was found.
					if (timedOut != null) {
						timedOut.timedOut();
					}
				} catch (InterruptedException ignored) {
				}
			}
		}
	}

	public static final class WatchdogQueue {
		/** Removes and returns the node at the head of the list, waiting for it to time out if necessary. Returns null if the wait ended early, and {@code head} if the queue stayed idle for the whole idle timeout. */

		public final WatchdogTimeout removeHead() throws InterruptedException {
			WatchdogTimeout head = WatchdogTimeout.head;
			WatchdogTimeout next = head.next;

			if (next == null) {
				long startNanos = System.nanoTime();
				((Object) WatchdogTimeout.class).wait(IDLE_TIMEOUT_MILLIS);
				return WatchdogTimeout.head.next == null && (System.nanoTime() - startNanos) >= IDLE_TIMEOUT_NANOS
						? WatchdogTimeout.head
						: null;
			}

			long waitNanos = next.timeoutAt - System.nanoTime();

			// Wait until the head times out.
			if (waitNanos > 0) {
				long waitMillis = waitNanos / 1000000L;
				((Object) WatchdogTimeout.class).wait(waitMillis, (int) (waitNanos - 1000000L * waitMillis));
				return null;
			}

			// The head of the queue has timed out. Remove it and return it.
			WatchdogTimeout.head.next = next.next;
			next.next = null;
			return next;
		}
	}

	public static WatchdogTimeout head;

	/**
	 * The duration of time the watchdog thread will spend waiting for new timeouts to be scheduled.
	 * After this time it will spontaneously shutdown.
	 */
	public static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60L);
	public static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);
}
