// Stand-in for listSaver's save lambda: the list copied, or null when empty.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LambdaWrapper implements Callback2 {
    private final ContextSource save;

    /** kind: the merged lambda class id (unused). */
    public LambdaWrapper(ContextSource save, int kind) {
        this.save = save;
    }

    @Override
    public Object invoke(Object scope, Object value) {
        List list = (List) save.invoke(scope, value);
        return list.isEmpty() ? null : new ArrayList<>(list);
    }
}
