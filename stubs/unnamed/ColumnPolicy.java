// Stand-in for Compose's column MeasurePolicy.
package unnamed;

public class ColumnPolicy {
    final int orientation, gravity;

    ColumnPolicy(int orientation, int gravity) {
        this.orientation = orientation;
        this.gravity = gravity;
    }
}
