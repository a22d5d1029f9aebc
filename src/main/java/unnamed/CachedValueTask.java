/*
 * A ReflectiveTask whose doInvoke calls a static method through reflection and writes the Long it
 * returns into the shared SignalsBuilder as the message's long value. The cached result is reused
 * by every later instance.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class CachedValueTask extends ReflectiveTask {

  /* The reflective result is shared by all instances, so the method is invoked only once. */
  public static volatile Long cachedValue;
  
  public static final Object lock = new Object();

  public CachedValueTask(ReflectionHost host, SignalsBuilder config, int eventCode) {
    // Passes the method name and signature strings to the base class, which resolves them through
    // host.findMethod; 44 becomes the reported event type.
    super(host, "L1KomYFd7sBH8JLOTR3glPup1jq/oqWyQJNU/5dJtxixjKQHD3ZBhAic9dH4TZgA", "m4uJd6hJYeAUgFAUB1OT370Awen8YINd4hKC7XM/6ec=", config, eventCode, 44);
  }

  @Override
  public final void doInvoke() throws IllegalAccessException, InvocationTargetException {
    // Double-checked locking: the volatile read skips the lock once the value is set, and the
    // second check inside the lock stops two racing threads from both invoking.
    if (cachedValue == null) {
      synchronized (lock) {
        if (cachedValue == null) {
          // invoke(null) only works for a static method; a return value that is not a Long throws
          // ClassCastException.
          cachedValue = (Long) this.method.invoke(null);
        }
      }
    }
    // Locking the builder keeps this write apart from any other code that locks the same builder,
    // and copyOnWrite must run before instance is changed.
    synchronized (this.config) {
      MessageBuilder builder = (MessageBuilder) this.config;
      long longValue = cachedValue.longValue();
      builder.copyOnWrite();
      SignalsMessage.setLongValue((SignalsMessage) builder.instance, longValue);
    }
  }
}
