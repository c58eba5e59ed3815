// Stand-in for Compose's Composer.Empty (as SlotUtils.EMPTY).
package unnamed;

public final class SlotUtils {
    public static final EmptyMarker EMPTY = EmptyMarker.INSTANCE;
}
