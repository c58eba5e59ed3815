// Stand-in for Compose's PointerInputChange.
package unnamed;

public final class Frame {
    public final long packed;
    public final long extent;
    public final int kind;
    public final boolean pressed;
    public final boolean previousPressed;
    private final boolean consumed;

    public Frame(long packed, long extent, int kind, boolean pressed, boolean previousPressed, boolean consumed) {
        this.packed = packed;
        this.extent = extent;
        this.kind = kind;
        this.pressed = pressed;
        this.previousPressed = previousPressed;
        this.consumed = consumed;
    }

    /**
     * Consumption is fixed when the frame is built, unlike Compose's PointerInputChange, which
     * consume() can mark later.
     */
    public boolean isStale() {
        return consumed;
    }
}
