package unnamed;

/** Holds kotlin.Unit. */
public final class n12 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private n12() {
    }
}
