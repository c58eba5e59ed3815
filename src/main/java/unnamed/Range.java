/*
 * Holds an int range. EMPTY has start 1 and end 0, and since 1 > 0 it contains no value. direction
 * is stored as given, and EMPTY uses 1.
 */
package unnamed;

/** An int range start..end (inclusive) and its step. */
public final class Range {
    public static final Range EMPTY = new Range(1, 0, 1);
    public final int start;
    public final int end;
    public final int direction;

    public Range(int start, int end, int direction) {
        this.start = start;
        this.end = end;
        this.direction = direction;
    }
}
