// Stand-in for Compose's ComposedModifier.
package unnamed;

import kotlin.jvm.functions.Function3;

public final class ComposedModifier implements UiModifier {
    public final Function3 factory;

    public ComposedModifier(Function3 factory) {
        this.factory = factory;
    }
}
