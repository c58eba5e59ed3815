// Stand-in for Compose's autoSaver.
package unnamed;

public final class Savers {
    public static final WrappedFactory defaultSaver = new WrappedFactory((scope, value) -> value, 0, stored -> stored);
}
