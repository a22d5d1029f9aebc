/*
 * Provides a process-wide logger behind abstract level methods. getInstance lazily creates an
 * AndroidLogger at debug level under a lock, and that subclass forwards each call to
 * android.util.Log only when its minimum level allows it. truncateTag is a separate helper that
 * cuts text to at most 20 characters.
 */
package unnamed;

import android.util.Log;

public abstract class Logger4 {

    public static final Object lock = new Object();

    /**
     * Public and volatile, so other code can install its own logger directly. getInstance fills it
     * only while it is still null.
     */
    public static volatile Logger4 instance;

    /**
     * Returns the shared logger, creating a default one on first use.
     */
    public static Logger4 getInstance() {
        // The null check and the creation both run under lock, so concurrent first callers all
        // receive the same AndroidLogger.
        synchronized (lock) {
            if (instance == null) {
                instance = new AndroidLogger(Log.DEBUG);
            }

            return instance;
        }
    }
    /**
     * Returns the text cut to its first 20 characters.
     */
    public static String truncateTag(String text) {
        // A null text throws NullPointerException here. Example: the 26-letter alphabet comes back
        // as its first 20 letters, while text of exactly 20 characters takes the substring branch
        // and comes back whole.
        int length = text.length();
        StringBuilder tag = new StringBuilder(23).append("");
        if (length >= 20) {
            tag.append(text.substring(0, 20));
        } else {
            tag.append(text);
        }
        return tag.toString();
    }
    /**
     * Log.d
     */
    public abstract void debug(String tag, String message);

    /**
     * Log.d with a Throwable
     */
    public abstract void debugThrowable(String tag, String message,
                                        Throwable throwable);

    /**
     * Log.e
     */
    public abstract void error(String tag, String message);

    /**
     * Log.e with a Throwable
     */
    public abstract void errorThrowable(String tag, String message,
                                        Throwable throwable);

    /**
     * Log.i
     */
    public abstract void info(String tag, String message);

    /** Log.w */
    public abstract void warn(String tag, String message);

    public static final class AndroidLogger extends Logger4 {

        /**
         * Compared against the Android Log constants, which rise from DEBUG (3) through INFO (4)
         * and WARN (5) to ERROR (6). A logger built with Log.WARN drops debug and info calls but
         * passes warn and error ones.
         */
        public final int minLevel;

        public AndroidLogger(int minLevel) {
            this.minLevel = minLevel;
        }

        @Override public final void debug(String tag, String message) {
            if (minLevel <= Log.DEBUG) {
                Log.d(tag, message);
            }
        }

        @Override
        public final void debugThrowable(String tag, String message, Throwable throwable) {
            if (minLevel <= Log.DEBUG) {
                Log.d(tag, message, throwable);
            }
        }

        @Override
        public final void error(String tag, String message) {
            if (minLevel <= Log.ERROR) {
                Log.e(tag, message);
            }
        }

        @Override
        public final void errorThrowable(String tag, String message, Throwable throwable) {
            if (minLevel <= Log.ERROR) {
                Log.e(tag, message, throwable);
            }
        }

        @Override
        public final void info(String tag, String message) {
            if (minLevel <= Log.INFO) {
                Log.i(tag, message);
            }
        }

        @Override
        public final void warn(String tag, String message) {
            if (minLevel <= Log.WARN) {
                Log.w(tag, message);
            }
        }
    }
}
