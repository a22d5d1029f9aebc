// Stand-in for the androidx.databinding runtime (databinding-runtime), which no registry serves here: own code written from the app's callers.
package androidx.databinding;

import android.view.View;

/** Makes the binding object for an inflated layout. */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);
}
