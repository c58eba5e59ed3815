/*
 * Rethrows the exception held in a failed Result's boxed value; a success value returns without
 * effect.
 */
package unnamed;

/** kotlin.ResultKt.throwOnFailure, which Kotlin code outside the standard library cannot call. */
public final class ResultBridge {
    private ResultBridge() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
