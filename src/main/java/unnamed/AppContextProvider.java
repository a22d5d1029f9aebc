/*
 * Builds an AdContextInfo on each get() call by pairing the Context from the first provider with
 * the loggingId from the config of the second.
 */
package unnamed;

import android.content.Context;

public final class AppContextProvider implements AdLoaderTypeSource {

    public final DependencyProvider contextSource;
    public final DependencyProvider configSource;

    public AppContextProvider(
            DependencyProvider contextSource,
            DependencyProvider configSource) {
        this.contextSource = contextSource;
        this.configSource = configSource;
    }

    @Override
    public AdContextInfo get() {
        // Both sources are cast here, so a provider of the wrong type fails with
        // ClassCastException at get() time, not at construction.
        Context context = ((ContextProvider) contextSource).get();
        String loggingId = ((ConfigProvider) configSource).get().loggingId;
        return new AdContextInfo(context, loggingId);
    }
}
