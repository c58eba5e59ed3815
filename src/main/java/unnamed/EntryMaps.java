package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** kotlin.collections' toMap over i41 (ScoredNetwork) pairs. */
public final class EntryMaps {
    public static Map toMap(Iterable items) {
        List<kotlin.Pair<Object, Object>> pairs = new ArrayList<>();
        for (Object item : items) {
            pairs.add(((i41) item).toPair());
        }
        return kotlin.collections.MapsKt.toMap(pairs);
    }
}
