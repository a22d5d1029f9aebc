package app.search;

import android.content.Context;
import android.content.ContextWrapper;

import unnamed.KotlinIntrinsics;

// Serves the connectivity service from the application context.
public final class ConnectivityContextWrapper extends ContextWrapper {
    public ConnectivityContextWrapper(Context base) {
        super(base);
    }

    /**
     * Only "connectivity" goes to the application context. Every other name uses the wrapped base
     * context.
     */
    @Override
    public Object getSystemService(String name) {
        KotlinIntrinsics.checkNotNullParameter(name, "name");
        return KotlinIntrinsics.areEqual(name, "connectivity") ? getApplicationContext().getSystemService(name) : super.getSystemService(name);
    }
}
