/*
 * Shared KeyFactory that builds a CryptoKeyImpl; params must be a KeyParamsImpl, or the cast
 * throws ClassCastException.
 */
package unnamed;

public final class SingletonTaskFactory implements KeyFactory {
   public static final SingletonTaskFactory INSTANCE = new SingletonTaskFactory();

   @Override
   public final CryptoKey create(KeyParams params) {
      return new CryptoKeyImpl((KeyParamsImpl)params);
   }
}
