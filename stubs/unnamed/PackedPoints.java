// Stand-in for Compose's Offset: x and y as float bits in the high and low 32 bits.
package unnamed;

public final class PackedPoints {
    public static float xOf(long point) {
        return Float.intBitsToFloat((int) (point >> 32));
    }

    public static float yOf(long point) {
        return Float.intBitsToFloat((int) point);
    }

    public static long subtract(long point, long other) {
        return Packing.packXY(xOf(point) - xOf(other), yOf(point) - yOf(other));
    }

    public static float distance(long point) {
        float x = xOf(point);
        float y = yOf(point);
        return (float) Math.sqrt(x * x + y * y);
    }
}
