// Stand-in for the Compose runtime's slot marker type (Composer.Empty's class).
package unnamed;

/** A value the slot table uses to mark a slot, never user data. */
public class Marker {
}
