// Stand-in for Compose's Composer.Empty (as ComposerConstants.EMPTY).
package unnamed;

public final class ComposerConstants {
    public static final EmptyMarker EMPTY = EmptyMarker.INSTANCE;
}
