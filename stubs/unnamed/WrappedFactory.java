// Stand-in for the Saver of Compose's Saver(save, restore).
package unnamed;

import kotlin.jvm.functions.Function1;

public final class WrappedFactory implements Transform {
    private final Callback2 save;
    private final Function1 restore;

    /** kind: the merged lambda class id (unused). */
    public WrappedFactory(Callback2 save, int kind, Function1 restore) {
        this.save = save;
        this.restore = restore;
    }

    @Override
    public Object save(Cache scope, Object value) {
        return save.invoke(scope, value);
    }

    @Override
    public Object invoke(Object stored) {
        return restore.invoke(stored);
    }
}
