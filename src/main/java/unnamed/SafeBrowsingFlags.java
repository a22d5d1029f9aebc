/*
 * Holds one boolean flag whose default is false unless an override supplies another value.
 */
package unnamed;

public final class SafeBrowsingFlags {
   public static final FlagValue SAFE_BROWSING_DEBUG = FlagValue.ofBoolean("gads:safe_browsing:debug", false);
}
