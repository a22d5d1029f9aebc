/*
 * Wraps a context so that a request for the "connectivity" system service is answered by the
 * application context, while any other service name goes to the wrapped context.
 */
package app.search;

import android.content.Context;
import android.content.ContextWrapper;

import kotlin.jvm.internal.Intrinsics;

// Serves the connectivity service from the application context.
public final class ConnectivityContextWrapper extends ContextWrapper {
    public ConnectivityContextWrapper(Context base) {
        super(base);
    }

    @Override
    public Object getSystemService(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return Intrinsics.areEqual(name, "connectivity") ? getApplicationContext().getSystemService(name) : super.getSystemService(name);
    }
}
