/*
 * EventLoopBase adapter that reports the fixed thread it was given at construction.
 */
package unnamed;

public final class ThreadWrapper extends EventLoopBase {
  public final Thread thread;

  public ThreadWrapper(Thread thread) {
    this.thread = thread;
  }

  @Override
  public final Thread getThread() {
    return this.thread;
  }
}
