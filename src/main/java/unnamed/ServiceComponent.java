/*
 * Creates components from requests and exposes the component registry and remote config.
 * ComponentBuilder starts from the default factory and a new store.
 */
package unnamed;

import android.content.Context;

public interface ServiceComponent
{
    Component createComponent(ComponentRequest request);

    ComponentRegistry getComponents();

    RemoteConfig getRemoteConfig();

    final class ComponentBuilder
    {
        public ComponentFactory factory;

        public ComponentStore store;

        public final Context appContext;

        public ComponentBuilder(Context context)
        {
            // Only the application context is kept, not the context the caller passed in.
            this.appContext = context.getApplicationContext();
            this.factory = DefaultComponentFactory.INSTANCE;
            this.store = new ComponentStore();
        }
    }
}
