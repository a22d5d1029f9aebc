/*
 * Context wrapper that serves the "audio" system service from the application context and passes
 * every other name to the wrapped context. PlayerActivity installs it in attachBaseContext.
 */
package app.search;

import android.content.Context;
import android.content.ContextWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerContextWrapper extends ContextWrapper {
   @Override
   public final Object getSystemService(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      return Intrinsics.areEqual(name, "audio") ? this.getApplicationContext().getSystemService(name) : super.getSystemService(name);
   }

   public PlayerContextWrapper(Context context) {
      super(context);
   }
}
