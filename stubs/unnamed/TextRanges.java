// Stand-in for Compose's TextRange class initialisation.
package unnamed;

public final class TextRanges {
    /** Read only to initialise the class. */
    public static int initMarker;
}
