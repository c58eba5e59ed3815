package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.SetsKt;

/** kotlin set builders under their minified names: L and K are setOf, C is plus. */
public final class xl1 {
    private xl1() {
    }

    @SafeVarargs
    public static <T> Set<T> L(T... elements) {
        return SetsKt.<T>setOf(elements);
    }

    public static <T> Set<T> K(T element) {
        return SetsKt.setOf(element);
    }

    public static <T> LinkedHashSet<T> C(Set<? extends T> set, Iterable<? extends T> elements) {
        return (LinkedHashSet<T>) SetsKt.plus(set, elements);
    }
}
