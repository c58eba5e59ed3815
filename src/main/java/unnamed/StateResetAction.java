package unnamed;

import kotlin.Unit;

// Clears the first state that holds a value; if neither does, runs the fallback.
public final class StateResetAction implements t80 {
    public final int kind;
    public final t80 fallback;
    public final cv0 primary;
    public final cv0 secondary;

    public StateResetAction(t80 fallback, cv0 primary, cv0 secondary, int kind) {
        this.kind = kind;
        this.fallback = fallback;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object c() {
        // Both branches run the same steps, so kind does not change the outcome.
        switch (this.kind) {
            case 0:
                // Only one state is cleared per call. The fallback runs only when both states are
                // already null.
                if (primary.getValue() != null) {
                    primary.setValue(null);
                } else if (secondary.getValue() != null) {
                    secondary.setValue(null);
                } else {
                    fallback.c();
                }
                return Unit.INSTANCE;
            default:
                if (primary.getValue() != null) {
                    primary.setValue(null);
                } else if (secondary.getValue() != null) {
                    secondary.setValue(null);
                } else {
                    fallback.c();
                }
                return Unit.INSTANCE;
        }
    }
}
