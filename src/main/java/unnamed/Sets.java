/*
 * Wraps Kotlin's setOf: duplicates collapse and first-occurrence order is kept.
 */
package unnamed;

import java.util.Set;

/** kotlin.collections' setOf. */
public final class Sets {
    public static Set setOf(Object[] elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }
}
