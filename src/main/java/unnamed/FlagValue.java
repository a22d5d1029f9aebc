/*
 * Named, typed flag default that can be overridden when it is read. Each factory tags the value
 * with a type code from 1 to 4. resolve either returns the default or asks the registered
 * overrides object for the typed value, passing the default along.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class FlagValue {
   public final String name;
   public final Object value;

   /**
    * Set by the factories: 1 boolean, 2 long, 3 double, 4 string. resolve subtracts 1 and treats
    * any unknown code as string.
    */
   public final int type;

   public FlagValue(String name, Object value, int type) {
      this.name = name;
      this.value = value;
      this.type = type;
   }

   public static FlagValue ofBoolean(String name, boolean value) {
      return new FlagValue(name, value, 1);
   }

   public static FlagValue ofLong(String name, long value) {
      return new FlagValue(name, value, 2);
   }

   public static FlagValue ofDouble(String name, double value) {
      return new FlagValue(name, value, 3);
   }

   public static FlagValue ofString(String name, String value) {
      return new FlagValue(name, value, 4);
   }

   public final Object resolve() {
      FlagOverrides interceptor = (FlagOverrides)FlagOverrideRegistry.overrides.get();
      // Without an overrides object, the default is returned and any registered access listener is
      // told a default was used.
      if(interceptor == null) {
         AtomicReference listener = FlagOverrideRegistry.listener;
         if(((FlagAccessListener)listener.get()) != null) {
            ((FlagAccessListener)listener.get()).onDefaultUsed();
         }

         return this.value;
      } else {
         // Worked case: a flag made by ofLong has type 2, lands on case 1 and calls getLong with
         // its boxed Long default.
         switch (type - 1) {
            case 0:
               return interceptor.getBoolean(this.name, (Boolean)this.value);
            case 1:
               return interceptor.getLong(this.name, (Long)this.value);
            case 2:
               return interceptor.getDouble(this.name, (Double)this.value);
            default:
               return interceptor.getString(this.name, (String)this.value);
         }
      }
   }

}
