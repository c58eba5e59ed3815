/*
 * Immutable record of one routable application; RouteTargetItems builds the row's and the switch's
 * test tags from stateKey.
 */
package unnamed;

/** An installed application that can be routed: its shown id, its key in the selection map, whether it is a system app. */
public final class RouteTarget {
    public final String identifier;
    public final String stateKey;
    public final boolean system;

    public RouteTarget(String identifier, String stateKey, boolean system) {
        this.identifier = identifier;
        this.stateKey = stateKey;
        this.system = system;
    }
}
