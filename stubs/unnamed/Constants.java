// Stand-in for Compose's Size.Unspecified.
package unnamed;

public final class Constants {
    public static final long UNSPECIFIED = 0x7FC000007FC00000L;
    /** Read only to initialise the class. */
    public static int initMarker;
}
