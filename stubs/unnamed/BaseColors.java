// Stand-in for the Material colour the screen uses for content (onSurface), ARGB << 32.
package unnamed;

public final class BaseColors {
    public static final long CONTENT = 0xFF1C1B1FL << 32;

    private BaseColors() {
    }
}
