/*
 * In the launcher, only BYPASS and VPN_ONLY show the per-app list.
 */
package unnamed;

/** Which apps the tunnel carries: all of them, all but the chosen ones, or only the chosen ones. */
public enum AppRoutingMode {
    ALL,
    BYPASS,
    VPN_ONLY
}
