/*
 * Returns one of three values from get(), chosen by kind. 0 wraps the scoped shared component in a
 * LazyResult, 1 initializes the provider and returns the module's context, and any other value
 * returns a one-element set holding a LazyResult around the provider's factory. The context and
 * provider given to the constructor must match the casts of the chosen kind.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

public final class ProviderFactory2 implements AdLoaderTypeSource {
    public final int kind;
    public final Object context;
    public final DependencyProvider provider;

    public ProviderFactory2(Object obj, DependencyProvider dependencyProvider, int i) {
        this.kind = i;
        this.context = obj;
        this.provider = dependencyProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                SharedComponent sharedComponent = (SharedComponent) ((ScopedDependency) this.provider).component.instance;
                return new LazyResult(new ComponentSupplier(sharedComponent), ProviderRegistry.DEFAULT_TYPE);
            }
            case 1: {
                ((InitializingProvider) this.provider).initialize();
                Context appContext = ((ContextModule) this.context).context;
                // Checked after initialize(), so the context must be present by then or
                // checkNotNull fails.
                Checks.checkNotNull(appContext);
                return appContext;
            }
            default: {
                ComponentFactory factory = (ComponentFactory) this.provider.get();
                ProviderType type = ProviderRegistry.DEFAULT_TYPE;
                // Collections.singleton returns an immutable set, so callers cannot add to it.
                Set setSingleton = Collections.singleton(new LazyResult(factory, type));
                Checks.checkNotNull(setSingleton);
                return setSingleton;
            }
        }
    }
}
