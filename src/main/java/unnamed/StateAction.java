/*
 * Flips a shared Boolean state on each click for the kinds it accepts.
 */
package unnamed;

/** Click handler that flips a Boolean state: 23 expanded, 19 global, 20 direct, 18 show-system. */
public final class StateAction implements Callback0 {
    private final int kind;
    private final MutableValueHolder state;

    public StateAction(int kind, MutableValueHolder state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object getValue() {
        switch (kind) {
            case 18:
            case 19:
            case 20:
            case 23:
                // A null state counts as false, so the first click stores TRUE; an unknown kind
                // fails only when clicked.
                state.setValue(!Boolean.TRUE.equals(state.getValue()));
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
