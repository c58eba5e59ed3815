/*
 * Static methods that build a message from their pieces and throw, so none returns normally and
 * each call ends its caller's branch.
 */
package unnamed;

/** The outlined throws of inlined library checks; each one throws. */
public final class Failures {
    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void unexpectedCase() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void invalidRange(String prefix, int start, String middle, int end, char close) {
        // Pieces join in parameter order, e.g. ("from ", 2, " to ", 1, ')') gives "from 2 to 1)".
        throw new IllegalArgumentException(prefix + start + middle + end + close);
    }

    public static void indexOutOfBounds(String prefix, int index, String middle, int size, String suffix) {
        throw new IndexOutOfBoundsException(prefix + index + middle + size + suffix);
    }

    public static void sizeExceeded(int toIndex, int size, String middle, String prefix) {
        // The message order differs from the parameter order: prefix, toIndex, middle, size, then
        // ")".
        throw new IndexOutOfBoundsException(prefix + toIndex + middle + size + ")");
    }
}
