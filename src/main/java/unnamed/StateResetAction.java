/*
 * Two MutableValueHolder states are checked in a fixed order, primary before secondary. At most
 * one of them is cleared per call, so repeated calls clear them one at a time before fallback
 * runs. The kind field chooses between two branches whose bodies are identical.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Clears the first state that holds a value; if neither does, runs the fallback.
public final class StateResetAction implements Function0 {
    public final int kind;
    public final Function0 fallback;
    public final MutableValueHolder primary;
    public final MutableValueHolder secondary;

    public StateResetAction(Function0 fallback, MutableValueHolder primary, MutableValueHolder secondary, int kind) {
        this.kind = kind;
        this.fallback = fallback;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Example: with both holders set, the first call clears primary, the second clears
                // secondary, and the third invokes fallback.
                if (primary.getValue() != null) {
                    primary.setValue(null);
                } else if (secondary.getValue() != null) {
                    secondary.setValue(null);
                } else {
                    fallback.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (primary.getValue() != null) {
                    primary.setValue(null);
                } else if (secondary.getValue() != null) {
                    secondary.setValue(null);
                } else {
                    fallback.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
