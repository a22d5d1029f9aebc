/*
 * Holds a view together with the Configuration, Listener and Clock given at construction, and
 * creates a new Selection from a set on each call.
 */
package unnamed;

import android.view.View;

import java.util.Set;

public class ViewComponents {
    /**
     * This field holds the Configuration argument. The Listener and Clock arguments likewise go
     * into the next fields, whatever their names say.
     */
    public final Configuration layoutManager;
    public final Listener extraChildrenRecycler;
    public final View view;
    public final Clock topRecyclerViewUpdater;

    public ViewComponents(View view, Configuration configuration, Listener listener, Clock clock) {
        this.view = view;
        this.layoutManager = configuration;
        this.extraChildrenRecycler = listener;
        this.topRecyclerViewUpdater = clock;
    }

    public Selection createSelection(Set set) {
        return new Selection(set);
    }
}
