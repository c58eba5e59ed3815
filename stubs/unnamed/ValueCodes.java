// Stand-in for an unboxed enum (ordinal + 1) back to its ordinal.
package unnamed;

public final class ValueCodes {
    public static int codeOf(int value) {
        return value - 1;
    }
}
