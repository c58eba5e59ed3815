// Stand-in for Compose's Size: width and height as float bits in the high and low 32 bits.
package unnamed;

public final class Dimensions {
    public static float widthOf(long size) {
        return PackedPoints.xOf(size);
    }

    public static float heightOf(long size) {
        return PackedPoints.yOf(size);
    }
}
