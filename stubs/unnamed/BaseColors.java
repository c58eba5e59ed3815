// Stand-in for Material's onSurface colour.
package unnamed;

public final class BaseColors {
    /**
     * Fixed; Material's onSurface follows the theme.
     */
    public static final long CONTENT = 0xFF1C1B1FL << 32;
}
