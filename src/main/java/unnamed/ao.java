package unnamed;

import java.util.Collection;
import kotlin.collections.CollectionsKt;

/** kotlin addAll under its minified name, with the elements first and the destination second. */
public final class ao {
    private ao() {
    }

    public static <T> boolean c0(Iterable<? extends T> elements, Collection<? super T> destination) {
        return CollectionsKt.addAll(destination, elements);
    }
}
