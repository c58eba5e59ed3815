// Stand-in for Compose's FontFamily.Resolver.
package unnamed;

public final class Placement {
    public final String family;

    public Placement(String family) {
        this.family = family;
    }
}
