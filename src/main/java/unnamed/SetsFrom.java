/*
 * Exposes Kotlin collection helpers to Java: toSet keeps first-occurrence order, contains compares
 * with equals, and firstOrNull gives null for an empty list or a null head.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/** kotlin.collections' toSet, contains and firstOrNull. */
public final class SetsFrom {
    public static Set toSet(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    public static boolean contains(Iterable items, Object element) {
        return CollectionsKt.contains(items, element);
    }

    public static Object firstOrNull(List items) {
        return CollectionsKt.firstOrNull(items);
    }
}
