/*
 * Per-thread value that starts as a boxed long zero on each thread's first read.
 */
package unnamed;

public final class LongThreadLocal extends ThreadLocal {

   public LongThreadLocal() {

   }

   @Override
   public final Object initialValue() {
      return (long)0;
   }

}
