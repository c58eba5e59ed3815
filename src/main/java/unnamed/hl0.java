package unnamed;

/** Bundle links: s is true for a link that holds several links, one per line. */
public final class hl0 {
    private hl0() {
    }

    public static boolean s(String link) {
        int links = 0;
        for (String line : link.split("\\R")) {
            if (line.contains("://")) {
                links++;
            }
        }
        return links > 1;
    }
}
