/*
 * Returns the size of items when it is a Collection, otherwise fallback, for presizing a new list.
 */
package unnamed;

/** kotlin.collections' collectionSizeOrDefault. */
public final class Lists {
    public static int capacity(Iterable items, int fallback) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, fallback);
    }
}
