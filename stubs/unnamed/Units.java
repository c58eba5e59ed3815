// Stand-in for Compose's Int.sp.
package unnamed;

public final class Units {
    public static long sp(int value) {
        return 0x1_0000_0000L | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }
}
