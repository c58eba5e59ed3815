/*
 * concat(3, "a", "b") gives "a3b": prefix, value, then suffix.
 */
package unnamed;

/** Outlined string concatenation. */
public final class Messages {
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
