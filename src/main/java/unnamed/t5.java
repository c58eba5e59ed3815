package unnamed;

/** kotlinx.coroutines delay under its minified name. */
public final class t5 {
    private t5() {
    }

    public static Object y(long millis, nt continuation) {
        return kotlinx.coroutines.DelayKt.delay(millis, continuation);
    }
}
