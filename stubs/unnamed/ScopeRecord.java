// Stand-in for LazyLayout's modifier: the item indices composed last.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ScopeRecord {
    public final List<Integer> composed = new ArrayList<>();
}
