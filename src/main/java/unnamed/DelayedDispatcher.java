/*
 * Base dispatcher whose delayed-run method t passes the delay, runnable and context to cl0.a_2.a.
 */
package unnamed;

public abstract class DelayedDispatcher extends li2 implements cl0 {
    public DelayedDispatcher() {
    }

    public DelayedDispatcher(vi0 constructorMarker) {
        this();
    }

    @Override
    public kp0 t(long delayMillis, Runnable runnable, la0 context) {
        return cl0.a_2.a(delayMillis, runnable, context);
    }
}
