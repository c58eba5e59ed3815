/*
 * Binds one route target to a select callback so each row gets its own click handler; the kind is
 * checked on every click, and onSelect's result is returned.
 */
package unnamed;

/** Click handler of a route-target row; kind 0 hands the row's target to onSelect. */
public final class TargetClickAction implements Callback0 {
    private final Callback1 onSelect;
    private final RouteTarget target;
    private final int kind;

    public TargetClickAction(Callback1 onSelect, RouteTarget target, int kind) {
        this.onSelect = onSelect;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object getValue() {
        if (kind != 0) {
            throw new IllegalStateException("kind " + kind);
        }
        return onSelect.invoke(target);
    }
}
