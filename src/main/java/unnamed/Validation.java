/*
 * Always throws IllegalStateException with the message and never returns normally.
 */
package unnamed;

/** The outlined throw of an IllegalStateException. */
public final class Validation {
    public static void error(String message) {
        throw new IllegalStateException(message);
    }
}
