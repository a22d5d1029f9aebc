/*
 * Supplies the AD_LOADER constant of AdLoaderType as the ad type, passing it through a null check
 * before returning it.
 */
package unnamed;

public final class AdLoaderTypeProvider implements AdTypeProvider {
    @Override
    public final Object getAdType() {
        AdLoaderType adType = AdLoaderType.AD_LOADER;
        AnalyticsHelper.checkNotNull(adType);
        return adType;
    }
}
