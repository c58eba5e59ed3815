// Stand-in for the Compose runtime's Composer.Empty as seen through ComposerKt.
package unnamed;

public final class ComposerKt {
    public static final EmptyMarker EMPTY = EmptyMarker.INSTANCE;

    private ComposerKt() {
    }
}
