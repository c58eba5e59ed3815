// Stand-in for Compose's SaveableHolder.
package unnamed;

public final class CachedValue {
    public Object value;
    public Object[] inputs;

    public CachedValue(Transform transform, Cache cache, String key, Object value, Object[] inputs) {
        update(transform, cache, key, value, inputs);
    }

    /** Takes the latest value and inputs; saves the value in the cache, if any. */
    void update(Transform transform, Cache cache, String key, Object value, Object[] inputs) {
        this.value = value;
        this.inputs = inputs;
        if (cache != null) {
            // Saves at each update; Compose's SaveableHolder registers a provider that the
            // registry calls when it saves.
            cache.put(key, transform.save(cache, value));
        }
    }
}
