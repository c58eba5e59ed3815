// Stand-in for Compose's Shape (a rounded rectangle).
package unnamed;

/**
 * Holds only a corner radius; Compose's Shape is an interface that builds an Outline for a size.
 */
public final class Shape {
    public final float cornerRadiusDp;

    public Shape(float cornerRadiusDp) {
        this.cornerRadiusDp = cornerRadiusDp;
    }
}
