/*
 * Serves two factory roles, with the int kind choosing what each one produces. As an extractor
 * factory it returns an empty array for kind 3 and a single EmptyExtractor for every other kind.
 * As a bundle factory it rebuilds a BundleSourceEntry for kind 1, a BundleAttributes for kind 2,
 * and a ProfileConfig.ProfileInfo for any other kind. Shared instances exist for kinds 0, 1, 3 and
 * 4; kind 2 is reachable only through the constructor.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import java.util.Map;

/** Factory for {@link StreamExtractor} instances and for objects restored from a {@link Bundle}. */
public final class BundleExtractorFactory implements BundleRestorable.Factory, StreamExtractorFactory {
    /**
     * Kind 0 yields one EmptyExtractor, and its fromBundle builds a ProfileInfo.
     */
    public static final BundleExtractorFactory DEFAULT_INSTANCE = new BundleExtractorFactory(0);

    /** Restores {@link BundleSourceEntry} objects from bundles. */
    public static final BundleExtractorFactory ENTRY_INSTANCE = new BundleExtractorFactory(1);

    /** Creates an empty list of extractors. */
    public static final BundleExtractorFactory EMPTY_INSTANCE = new BundleExtractorFactory(3);

    /**
     * Kind 4 takes the default branch in every method here, so it behaves the same as kind 0.
     */
    public static final BundleExtractorFactory ALT_INSTANCE = new BundleExtractorFactory(4);


    /** Selects what this factory creates. */
    public final int kind;

    public BundleExtractorFactory(final int kind) {
        this.kind = kind;
    }

    /**
     * The uri and map are ignored. Both switch arms only read a flag, so the result is always
     * whatever createExtractors() returns.
     */
    @Override
    public final StreamExtractor[] getExtractors(final Uri uri, final Map map) {
        switch (kind) {
            case 3: {
                int flag = AppCompatEmojiUtils.flag;
                break;
            }
            default: {
                int flag = AppCompatEmojiUtils.flag;
                break;
            }
        }
        return createExtractors();
    }

    public final StreamExtractor[] createExtractors() {
        switch (this.kind) {
            case 3: {
                int flag = AppCompatEmojiUtils.flag;
                return new StreamExtractor[0];
            }
            default: {
                return new StreamExtractor[] {new EmptyExtractor(0)};
            }
        }
    }
    @Override
    public final BundleRestorable fromBundle(final Bundle bundle) {
        switch (kind) {
            case 1: {
                return new BundleSourceEntry(bundle);
            }
            case 2: {
                // Missing keys fall back to defaults: 0 for the first, second and fifth values,
                // and 1 for the third and fourth. A bundle holding only keyFor(0) = 5 gives (5, 0,
                // 1, 1, 0).
                final int first = bundle.containsKey(BundleAttributes.keyFor(0)) ? bundle.getInt(BundleAttributes.keyFor(0)) : 0;
                final int second = bundle.containsKey(BundleAttributes.keyFor(1)) ? bundle.getInt(BundleAttributes.keyFor(1)) : 0;
                final int third = bundle.containsKey(BundleAttributes.keyFor(2)) ? bundle.getInt(BundleAttributes.keyFor(2)) : 1;
                final int fourth = bundle.containsKey(BundleAttributes.keyFor(3)) ? bundle.getInt(BundleAttributes.keyFor(3)) : 1;
                final int fifth = bundle.containsKey(BundleAttributes.keyFor(4)) ? bundle.getInt(BundleAttributes.keyFor(4)) : 0;
                return new BundleAttributes(first, second, third, fourth, fifth);
            }
            default: {
                final ProfileConfig.ProfileInfo defaults = ProfileConfig.ProfileInfo.DEFAULT;
                // The builder reads the profile fields from the bundle, and the ProfileInfo is
                // then built from that builder.
                final ProfileConfig.ProfileInfo.Builder builder = new ProfileConfig.ProfileInfo.Builder(bundle);
                return new ProfileConfig.ProfileInfo(builder);
            }
        }
    }
}
