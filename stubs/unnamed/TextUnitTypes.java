// Stand-in for Compose's TextUnitType comparison.
package unnamed;

public final class TextUnitTypes {
    public static boolean isType(long type, long expected) {
        return type == expected;
    }
}
