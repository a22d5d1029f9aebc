/*
 * Supplies a loader spec and builds an AdLoader from request and config.
 */
package unnamed;

import com.google.android.gms.ads.AdLoader;

public interface AdLoaderFactory {
    Object getLoaderSpec();

    AdLoader createAdLoader(AdRequestContext request, AdLoaderConfig config);
}
