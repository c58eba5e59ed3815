// Stand-in for Compose's snapshot mutable state: a write recomposes, synchronously, the compositions that read it.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

final class StateCell implements MutableValueHolder {
    private final Set<UiComposition> readers = new LinkedHashSet<>();
    private Object value;

    StateCell(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        if (UiComposition.current != null) {
            readers.add(UiComposition.current);
        }
        return value;
    }

    @Override
    public void setValue(Object value) {
        if (!CommonUtils.areEqual(this.value, value)) {
            this.value = value;
            for (UiComposition reader : new ArrayList<>(readers)) {
                reader.compose();
            }
        }
    }
}
