// Stand-in for Compose's Brush, as a solid colour (SolidColor).
package unnamed;

public final class Brush {
    /** Packed colour, ARGB << 32. */
    public final long color;

    public Brush(long color) {
        this.color = color;
    }
}
