// Stand-in for Compose's CompositionLocalMap.
package unnamed;

import java.util.Map;

public final class LocalsMap {
    public final Map<Object, Object> values;

    LocalsMap(Map<Object, Object> values) {
        this.values = values;
    }
}
