package unnamed;

/**
 * Handles corruption by passing the exception to the supplied function and returning whatever it
 * produces.
 */
public final class FunctionDataSource<T> implements CorruptionHandler<T> {

   public final JsonObjectConsumer<CorruptionException, T> producer;

   public FunctionDataSource(JsonObjectConsumer<? super CorruptionException, ? extends T> produceNewData) {
      KotlinIntrinsics.checkNotNullParameter(produceNewData, "produceNewData");
      this.producer = (JsonObjectConsumer<CorruptionException, T>) produceNewData;
   }

   @Override
   public final Object handleCorruption(CorruptionException input) {
      return producer.invoke(input);
   }

}
