package unnamed;

/** kotlin.ResultKt.throwOnFailure under its minified name. */
public final class xj0 {
    private xj0() {
    }

    public static void D(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
