package unnamed;

import java.util.Set;
import kotlin.collections.CollectionsKt;

/** kotlin toSet under its minified name. */
public final class vn {
    private vn() {
    }

    public static <T> Set<T> I0(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }
}
