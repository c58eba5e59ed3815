// Stand-in for the Compose runtime's Composer.Empty as seen through ComposerConstants.
package unnamed;

public final class ComposerConstants {
    public static final EmptyMarker EMPTY = EmptyMarker.INSTANCE;

    private ComposerConstants() {
    }
}
