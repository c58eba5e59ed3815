// Stand-in for Compose's TextUnit: unit type in bits 32-39, float value in the low 32 bits.
package unnamed;

public final class TextUnits {
    public static long typeOf(long unit) {
        return unit & 0xFF00000000L;
    }

    public static float valueOf(long unit) {
        return Float.intBitsToFloat((int) unit);
    }
}
