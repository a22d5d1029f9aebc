/*
 * Builds one of three results, chosen by the type given at construction, from three dependency
 * providers. Type 1 builds a LifecycleStateTracker. Type 0 builds a set holding at most one
 * LazyResult. Any other type builds a LazyResult over one of two configs, chosen by a feature
 * flag. Nothing is cached, so each get call reads the providers again and builds a new result.
 */
package unnamed;

import java.util.Collections;

import org.json.JSONObject;

public final class ServiceSupplier implements AdLoaderTypeSource {
    public final int type;
    public final DependencyProvider sourceB;
    public final DependencyProvider sourceC;
    public final DependencyProvider sourceD;

    public ServiceSupplier(final DependencyProvider sourceB, final DependencyProvider sourceC, final DependencyProvider sourceD, final int type) {
        this.type = type;
        this.sourceB = sourceB;
        this.sourceC = sourceC;
        this.sourceD = sourceD;
    }

    @Override
    public final Object get() {
        Object value = Collections.emptySet();
        switch (type) {
            case 1:
                // Type 1 requires sourceB to be a ConnectionFactory and calls its create rather
                // than get.
                return new LifecycleStateTracker(((ConnectionFactory) sourceB).create(),
                    (ConfigHolder) sourceC.get(), (StateHolder) sourceD.get());
            case 0:
                ServiceConfig serviceConfig = (ServiceConfig) sourceB.get();
                ProviderHandle providerHandle = ProviderRegistry.DEFAULT;
                Checks.requireNonNull(providerHandle);
                // Type 0 returns an empty set when sourceD supplies null and a one-element set
                // otherwise; this path never reads sourceC.
                if ((JSONObject) sourceD.get() != null) {
                    value = Collections.singleton(new LazyResult(serviceConfig, providerHandle));
                }
                Checks.requireNonNull(value);
                return value;
            default:
                FallbackConfig fallbackConfig = (FallbackConfig) sourceB.get();
                ProviderHandle providerHandle2 = ProviderRegistry.DEFAULT;
                Checks.requireNonNull(providerHandle2);
                AlternateConfig alternateConfig = (AlternateConfig) sourceD.get();
                ConfigFlag flag = FeatureFlags.USE_FALLBACK_FLAG;
                // A true flag wraps the AlternateConfig from sourceD; false wraps the
                // FallbackConfig from sourceB.
                Object chosen = ((Boolean) AdsSettings.instance.flagReader.get(flag)).booleanValue()
                        ? alternateConfig
                        : fallbackConfig;
                return new LazyResult(chosen, providerHandle2);
        }
    }
}
