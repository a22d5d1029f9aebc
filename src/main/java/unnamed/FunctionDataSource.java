/*
 * Corruption handler that delegates to a Kotlin function, passing each corruption exception in and
 * returning the function's result as replacement data.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class FunctionDataSource<T> implements CorruptionHandler<T> {

   public final Function1<CorruptionException, T> producer;

   public FunctionDataSource(Function1<? super CorruptionException, ? extends T> produceNewData) {
      // A null function is rejected at construction, so handleCorruption always has a producer to
      // call.
      Intrinsics.checkNotNullParameter(produceNewData, "produceNewData");
      this.producer = (Function1<CorruptionException, T>) produceNewData;
   }

   @Override
   public final Object handleCorruption(CorruptionException input) {
      return producer.invoke(input);
   }

}
