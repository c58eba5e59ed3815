// Stand-in for Compose's mutableStateOf.
package unnamed;

public final class States {
    private States() {
    }

    public static MutableValueHolder mutableStateOf(Object value) {
        return new StateCell(value);
    }
}
