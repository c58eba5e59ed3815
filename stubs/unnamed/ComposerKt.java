// Stand-in for Compose's Composer.Empty (as ComposerKt.EMPTY).
package unnamed;

public final class ComposerKt {
    public static final EmptyMarker EMPTY = EmptyMarker.INSTANCE;
}
