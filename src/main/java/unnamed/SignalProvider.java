/*
 * Assembles a SignalSource on demand from eight dependency providers. The constructor only stores
 * the providers; each buildSignal call resolves every provider once and passes the results to a
 * new SignalSource in a fixed order. Three providers are cast to specific provider types and
 * called through their own methods, while the other five go through get. The casts throw
 * ClassCastException if a field holds a provider of another type.
 */
package unnamed;

import android.content.Context;

public final class SignalProvider implements AdLoaderTypeSource {
    public final DependencyProvider context;
    public final DependencyProvider sessionProvider;
    public final DependencyProvider appIdProvider;
    public final DependencyProvider userStore;
    public final DependencyProvider settings;
    public final DependencyProvider publisherProvider;
    public final DependencyProvider configStore;
    public final DependencyProvider idStore;

    @Override
    public final Object buildSignal() {
        Context appContext = ((ContextProvider) this.context).provideContext();
        String sessionId = ((StringValueProvider) this.sessionProvider).provideString();
        String appId = (String) this.appIdProvider.get();
        UserStore users = (UserStore) this.userStore.get();
        // The settings field supplies the AdSignalProvider argument, and publisherProvider
        // supplies the SignalConfig.
        AdSignalProvider signalProvider = (AdSignalProvider) this.settings.get();
        SignalConfig signalConfig = ((SignalConfigProvider) this.publisherProvider).provideSignalConfig();
        ConfigStore configs = (ConfigStore) this.configStore.get();
        IdStore ids = (IdStore) this.idStore.get();
        // A new SignalSource is made on every call, and nothing is cached between calls.
        return new SignalSource(appContext, sessionId, appId, users, signalProvider, signalConfig, configs, ids);
    }

    /**
     * All eight parameters share the DependencyProvider type, so swapping two of them is not
     * caught at compile time and only fails, or silently misbinds, inside buildSignal.
     */
    public SignalProvider(DependencyProvider context, DependencyProvider sessionProvider, DependencyProvider appIdProvider, DependencyProvider userStore, DependencyProvider settings, DependencyProvider publisherProvider, DependencyProvider configStore, DependencyProvider idStore) {
        this.context = context;
        this.sessionProvider = sessionProvider;
        this.appIdProvider = appIdProvider;
        this.userStore = userStore;
        this.settings = settings;
        this.publisherProvider = publisherProvider;
        this.configStore = configStore;
        this.idStore = idStore;
    }
}
