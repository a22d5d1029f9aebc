/*
 * Attaches global-layout and scroll-changed listeners to a view's tree observer through binder
 * objects that pair the view with its listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewTreeListeners {
    public static final void addGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        GlobalLayoutBinder binder = new GlobalLayoutBinder(view, listener);
        ViewTreeObserver observer = binder.getObserver();
        // When the binder yields no observer, nothing is bound and the listener is not registered.
        if (observer != null) {
            binder.bind(observer);
        }
    }

    public static final void addScrollChangedListener(View view, ViewTreeObserver.OnScrollChangedListener listener) {
        ScrollChangedBinder binder = new ScrollChangedBinder(view, listener);
        ViewTreeObserver observer = binder.getObserver();
        if (observer != null) {
            binder.bind(observer);
        }
    }
}
