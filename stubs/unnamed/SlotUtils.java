// Stand-in for the Compose runtime's Composer.Empty as seen through SlotUtils.
package unnamed;

public final class SlotUtils {
    public static final EmptyMarker EMPTY = EmptyMarker.INSTANCE;

    private SlotUtils() {
    }
}
