/*
 * Stores values from the switches, the filter field and the mode rows into one shared state, and
 * the kind picks how the value is taken.
 */
package unnamed;

/**
 * Change handler that stores into a state: 6 show-system, 7 global, 8 direct (Boolean), 12 filter (String),
 * 9/10/11 select the mode ALL/BYPASS/VPN_ONLY.
 */
public final class StateUpdate implements Callback1 {
    private final int kind;
    private final MutableValueHolder state;

    public StateUpdate(int kind, MutableValueHolder state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 6:
            case 7:
            case 8:
                // A value of the wrong type throws ClassCastException instead of being stored.
                state.setValue((Boolean) value);
                break;
            case 12:
                state.setValue((String) value);
                break;
            case 9:
            case 10:
            case 11:
                // Relies on AppRoutingMode declaring ALL, BYPASS and VPN_ONLY first, in that
                // order: kind 10 gives index 1, BYPASS. The incoming value is ignored.
                state.setValue(AppRoutingMode.values()[kind - 9]);
                break;
            default:
                throw new IllegalStateException("kind " + kind);
        }
        return kotlin.Unit.INSTANCE;
    }
}
