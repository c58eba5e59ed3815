// Stand-in for Compose's Composer.Empty.
package unnamed;

public final class EmptyMarker extends Marker {
    public static final EmptyMarker INSTANCE = new EmptyMarker();

    private EmptyMarker() {
    }
}
