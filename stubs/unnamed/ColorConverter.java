// Stand-in for Compose's Color.toArgb (sRGB: ARGB in the high 32 bits) and roundToInt.
package unnamed;

public final class ColorConverter {
    public static int toArgb(long color) {
        return (int) (color >>> 32);
    }

    public static int roundToPixel(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
