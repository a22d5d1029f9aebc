/*
 * Holds one static flag, built by hz6.d from a string key and a default of false.
 */
package unnamed;

public final class AdLogFlags{
    public static final hz6 VERBOSE_LOGGING = hz6.d(
            "gads:log:verbose_enabled", false
    );
}
