// Stand-in for rememberSaveable's side effect that updates its SaveableHolder.
package unnamed;

public final class CacheEffect implements Action {
    private final CachedValue holder;
    private final Transform transform;
    private final Cache cache;
    private final String key;
    private final Object value;
    private final Object[] inputs;

    public CacheEffect(CachedValue holder, Transform transform, Cache cache, String key, Object value, Object[] inputs) {
        this.holder = holder;
        this.transform = transform;
        this.cache = cache;
        this.key = key;
        this.value = value;
        this.inputs = inputs;
    }

    @Override
    public Object getValue() {
        holder.update(transform, cache, key, value, inputs);
        return kotlin.Unit.INSTANCE;
    }
}
