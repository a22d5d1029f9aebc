/*
 * Immutable holder that pairs an ad request spec with a primary and a fallback config entry, a
 * listener and a boxed priority that may hold null; it only stores what the constructor receives.
 */
package unnamed;

public final class AdRequestConfig extends RequestConfigBase
{
    public final AdRequestSpec request;
    public final ConfigEntry primaryConfig;
    public final ConfigEntry fallbackConfig;
    public final RequestListener listener;
    public final Integer priority;

    public AdRequestConfig(final AdRequestSpec request, final ConfigEntry primaryConfig, final ConfigEntry fallbackConfig, final RequestListener listener, final Integer priority) {
        this.request = request;
        this.primaryConfig = primaryConfig;
        this.fallbackConfig = fallbackConfig;
        this.listener = listener;
        this.priority = priority;
    }
}
