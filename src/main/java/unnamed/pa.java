package unnamed;

/** The outlined throw of an IllegalStateException. */
public final class pa {
    private pa() {
    }

    public static IllegalStateException p(String message) {
        throw new IllegalStateException(message);
    }
}
