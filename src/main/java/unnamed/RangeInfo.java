/*
 * Holds an int progression whose last is snapped to the final value actually reached: first 1,
 * last 10, step 4 gives 9.
 */
package unnamed;

/** An int progression; last is the last element reached. */
public final class RangeInfo {
    public final int first;
    public final int last;
    public final int step;

    public RangeInfo(int first, int last, int step) {
        this.first = first;
        this.last = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(first, last, step);
        this.step = step;
    }
}
