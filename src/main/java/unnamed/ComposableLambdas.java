/*
 * Holds a ready-made RememberedLambda for the filter field's label and two factory methods that
 * wrap a block in a RememberedLambda under an integer key.
 */
package unnamed;

/** The screen's fixed composable lambdas and the factories that wrap a block as composable content. */
public final class ComposableLambdas {
    /** Label of the app filter field. */
    public static final RememberedLambda fieldLabel = new RememberedLambda(1143416371, (Callback2) (composer, changed) -> {
        // The label text is the only argument given; the rest are left at their defaults, and Unit
        // is returned as Function2 content requires.
        Texts.text("\u041f\u043e\u0438\u0441\u043a \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0439", null, 0L, 0L, null, null, 0L, null,
                0L, 0, false, 0, 0, null, (UiComposer) composer, 0, 0, 131070);
        return kotlin.Unit.INSTANCE;
    });

    public static RememberedLambda rememberLambda(int key, Object block, UiComposer composer) {
        return composableLambda(key, block, composer);
    }

    /**
     * Each call builds a new RememberedLambda from key and block; the composer takes no part.
     */
    public static RememberedLambda composableLambda(int key, Object block, Composer composer) {
        return new RememberedLambda(key, block);
    }
}
