// Stand-in for Compose's Offset(x, y) factory.
package unnamed;

public final class Offsets {
    public static long of(float x, float y) {
        return Packing.packXY(x, y);
    }
}
