// Stand-in for Compose's packFloats and rememberUpdatedState.
package unnamed;

public final class Packing {
    public static long packXY(float x, float y) {
        return ProxyUtils.packFloats(x, y);
    }

    /** A remembered holder set to the latest value on each composition. */
    public static UpdatedState rememberUpdatedState(Object value, Composer composer) {
        Object state = composer.rememberedValue();
        if (state == SlotUtils.EMPTY) {
            state = new UpdatedState();
            composer.updateRememberedValue(state);
        }
        ((UpdatedState) state).value = value;
        return (UpdatedState) state;
    }
}
