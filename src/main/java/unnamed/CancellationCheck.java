/*
 * A single-method interface, so a lambda can supply ensureActive.
 */
package unnamed;

/** Throws when the surrounding work was cancelled. */
public interface CancellationCheck {
    void ensureActive();
}
