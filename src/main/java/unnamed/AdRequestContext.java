package unnamed;

/**
 * The request side that AdLoaderFactory.createAdLoader takes (an ad-SDK internal). Ads are not
 * rebuilt: nothing builds or reads one, so it holds nothing.
 */
public final class AdRequestContext {
}
