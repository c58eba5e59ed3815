// Stand-in for Compose's semantics Role (the callers pass none).
package unnamed;

public final class Role {
}
