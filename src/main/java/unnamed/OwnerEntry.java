/*
 * Subclasses supply handleOnBackPressed; OwnerState reads enabled when it searches its stack.
 */
package unnamed;

/** A back-press handler held by an OwnerState; only enabled entries are chosen. */
public abstract class OwnerEntry {
    public boolean enabled = true;

    public abstract void handleOnBackPressed();
}
