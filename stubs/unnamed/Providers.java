// Stand-in for Compose's LazySaveableStateHolderProvider: content runs with a remembered Cache provided.
package unnamed;

public final class Providers {
    public static void provideSaveableState(Callback3 content, Composer composer, int changed) {
        // Plain remember here; Compose's version uses rememberSaveable, restoring state after
        // recreation.
        Object cache = composer.rememberedValue();
        if (cache == SlotUtils.EMPTY) {
            cache = new Cache();
            composer.updateRememberedValue(cache);
        }
        Object previous = composer.provide(CacheKeys.registry, cache);
        try {
            content.invoke(cache, composer, changed);
        } finally {
            composer.provide(CacheKeys.registry, previous);
        }
    }
}
