package unnamed;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/** kotlin mapOf under its minified name, over i41 pairs; insertion order is kept. */
public final class hr0 {
    private hr0() {
    }

    @SuppressWarnings("unchecked")
    public static Map<Object, Object> b0(i41[] entries) {
        Pair<Object, Object>[] pairs = new Pair[entries.length];
        for (int i = 0; i < entries.length; i++) {
            pairs[i] = entries[i].toPair();
        }
        return MapsKt.mapOf(pairs);
    }
}
