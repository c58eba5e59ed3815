// Stand-in for Compose's Arrangement.Horizontal.
package unnamed;

public final class HorizontalArrangement {
    public final int gravity;

    HorizontalArrangement(int gravity) {
        this.gravity = gravity;
    }
}
