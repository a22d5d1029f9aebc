package app.search;

import android.content.Context;
import android.content.ContextWrapper;

import unnamed.KotlinIntrinsics;

/**
 * The base context of WebViewActivity2; every service except "connectivity" is delegated
 * unchanged.
 */
public final class ConnectivityContextWrapper extends ContextWrapper {
   public ConnectivityContextWrapper(Context base) {
      super(base);
   }

   // The connectivity service is taken from the application context.
   @Override
   public Object getSystemService(String name) {
      KotlinIntrinsics.checkNotNullParameter(name, "name");
      return KotlinIntrinsics.areEqual(name, "connectivity") ? this.getApplicationContext().getSystemService(name) : super.getSystemService(name);
   }
}
