// Stand-in for Compose's Alignment.Vertical.
package unnamed;

/**
 * A fixed gravity, where Compose's Alignment.Vertical is an interface that computes an offset from
 * a size and the space available.
 */
public final class VerticalAlignment {
    public final int gravity;

    VerticalAlignment(int gravity) {
        this.gravity = gravity;
    }
}
