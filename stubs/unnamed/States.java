// Stand-in for Compose's mutableStateOf and its snapshot state.
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class States {
    public static MutableValueHolder mutableStateOf(Object value) {
        return new Cell(value);
    }

    /** A write of another value recomposes, synchronously, the compositions that read the cell. */
    private static final class Cell implements MutableValueHolder {
        private final Set<UiComposition> readers = new LinkedHashSet<>();
        private Object value;

        Cell(Object value) {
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
                    // Each reader recomposes at once on the writing thread, whereas Compose only
                    // invalidates readers and recomposes them on a later frame.
                    reader.compose();
                }
            }
        }
    }
}
