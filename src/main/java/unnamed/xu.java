package unnamed;

/** Holds kotlin's COROUTINE_SUSPENDED marker. */
public final class xu {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private xu() {
    }
}
