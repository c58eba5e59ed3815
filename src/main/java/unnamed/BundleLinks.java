/*
 * Splits on any line break (\R covers \n, \r\n and \r) and counts the lines containing "://". More
 * than one makes a bundle, so a single link surrounded by blank lines is not one.
 */
package unnamed;

/** Bundle links: isBundle is true for a link that holds several links, one per line. */
public final class BundleLinks {
    private BundleLinks() {
    }

    public static boolean isBundle(String link) {
        int links = 0;
        for (String line : link.split("\\R")) {
            if (line.contains("://")) {
                links++;
            }
        }
        return links > 1;
    }
}
