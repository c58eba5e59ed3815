// Stand-in for Compose's ComposableLambda.
package unnamed;

import kotlin.jvm.functions.Function3;

public final class RememberedLambda implements Callback3, Callback2 {
    public final int key;
    public final Object block;

    public RememberedLambda(int key, Object block) {
        this.key = key;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Calls block directly; Compose's version also opens a restart group keyed by key.
        return ((Callback2) block).invoke(composer, changed);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return ((Function3) block).invoke(scope, composer, changed);
    }
}
