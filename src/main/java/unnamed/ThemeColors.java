/*
 * Each ARGB value is shifted left by 32 bits, which leaves the low 32 bits zero.
 */
package unnamed;

/** The screen's palette as packed colors (ARGB in the high 32 bits). */
public final class ThemeColors {
    public static final long SECONDARY = 0xFF757575L << 32;
    public static final long ACCENT = 0xFF1E88E5L << 32;
    public static final long DIVIDER = 0x1F000000L << 32;
}
