// Stand-in for Compose's LocalSaveableStateRegistry (unprovided it reads null).
package unnamed;

public final class CacheKeys {
    public static final Object registry = new Object();
}
