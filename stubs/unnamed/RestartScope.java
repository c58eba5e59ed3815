// Stand-in for Compose's RecomposeScope.
package unnamed;

public final class RestartScope {
    public Callback2 block;
    final Composer composer;
    final Composer.Group group;

    RestartScope(Composer composer, Composer.Group group) {
        this.composer = composer;
        this.group = group;
    }

    /** Re-runs block (composer, 1) in place, at this scope's group. */
    public void invalidate() {
        // Compose's invalidate only schedules a later recomposition; this re-runs now.
        composer.restart(this);
    }
}
