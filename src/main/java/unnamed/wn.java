package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** kotlin collection helpers under their minified names: r is collectionSizeOrDefault, L is listOf. */
public final class wn {
    private wn() {
    }

    public static int r(Iterable<?> items, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(items, fallback);
    }

    @SafeVarargs
    public static <T> List<T> L(T... elements) {
        return CollectionsKt.<T>listOf(elements);
    }
}
