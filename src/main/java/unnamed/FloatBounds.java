/*
 * Holds two floats printed as start..end, e.g. "0.0..1.0". lessOrEqual unboxes both arguments, so
 * a null one throws NullPointerException.
 */
package unnamed;

/** A closed range of floats, start..end. */
public final class FloatBounds {
    public final float start;
    public final float end;

    public FloatBounds(float start, float end) {
        this.start = start;
        this.end = end;
    }

    public static boolean lessOrEqual(Float first, Float second) {
        return first <= second;
    }

    @Override
    public String toString() {
        return start + ".." + end;
    }
}
