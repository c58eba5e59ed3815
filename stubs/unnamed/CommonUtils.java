// Stand-in for Intrinsics.areEqual, Compose's Modifier.composed and RectangleShape.
package unnamed;

import kotlin.jvm.functions.Function3;

public class CommonUtils {
    public static final Shape DEFAULT_SHAPE = new Shape(0F);

    public static boolean areEqual(Object a, Object b) {
        return kotlin.jvm.internal.Intrinsics.areEqual(a, b);
    }

    /**
     * The factory is stored without inspector info, unlike Compose's composed, which also takes an
     * inspectorInfo argument.
     */
    public static Modifier composed(Modifier modifier, Function3 factory) {
        return modifier.then(new ComposedModifier(factory));
    }
}
