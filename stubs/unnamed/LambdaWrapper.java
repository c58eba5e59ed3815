// Stand-in for listSaver's save lambda: the list copied, or null when empty.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function2;

public final class LambdaWrapper implements Callback2 {
    private final Function2 save;

    /** kind: the merged lambda class id (unused). */
    public LambdaWrapper(Function2 save, int kind) {
        this.save = save;
    }

    @Override
    public Object invoke(Object scope, Object value) {
        // Unlike listSaver, the items are not checked with canBeSaved.
        List list = (List) save.invoke(scope, value);
        return list.isEmpty() ? null : new ArrayList<>(list);
    }
}
