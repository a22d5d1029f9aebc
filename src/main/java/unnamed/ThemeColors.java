/*
 * A static holder of one int, not instantiable, which reads 0 until it is assigned.
 */
package unnamed;

/**
 * The theme's accent colour, resolved once at start (BaseApplication.onCreate).
 */
public final class ThemeColors {
    public static int accent;

    private ThemeColors() {
    }
}
