// Stand-in for Compose's rowMeasurePolicy.
package unnamed;

public final class RowLayout {
    public static RowPolicy measurePolicy(HorizontalArrangement arrangement, VerticalAlignment alignment,
            Composer composer, int changed) {
        return new RowPolicy(arrangement.gravity | alignment.gravity);
    }
}
