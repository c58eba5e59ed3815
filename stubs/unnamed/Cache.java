// Stand-in for Compose's SaveableStateRegistry.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class Cache {
    private final Map<String, Object> saved = new HashMap<>();

    public Object get(String key) {
        // Keeps the entry, whereas Compose's consumeRestored removes it.
        return saved.get(key);
    }

    public void put(String key, Object value) {
        saved.put(key, value);
    }
}
