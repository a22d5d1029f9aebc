/*
 * Binder subclass whose static initializer sets FLAG_NONE to 0 and, on API 30 and above, queries
 * the suggested maximum IPC size.
 */
package unnamed;

import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

public final class SizeAwareBinder extends Binder {
   public static final int FLAG_NONE;

   static {
      FLAG_NONE = 0;
      if (Build.VERSION.SDK_INT >= 30) {
         IBinder.getSuggestedMaxIpcSizeBytes();
      }

   }
}
