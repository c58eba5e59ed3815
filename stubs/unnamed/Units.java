// Stand-in for Compose's Int.sp: a TextUnit with the unit type (1 = sp) in bits 32-39 and the float value below.
package unnamed;

public final class Units {
    private Units() {
    }

    public static long sp(int value) {
        return 0x1_0000_0000L | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }
}
