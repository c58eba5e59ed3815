// Stand-in for Compose's Brush (a SolidColor).
package unnamed;

/**
 * One colour only; Compose brushes can be gradients.
 */
public final class Brush {
    /** Packed colour, ARGB << 32. */
    public final long color;

    public Brush(long color) {
        this.color = color;
    }
}
