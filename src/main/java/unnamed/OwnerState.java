/*
 * release consumes the pending entry. current is cleared before the chosen handler runs, so a
 * handler that sets current starts a new pending entry.
 */
package unnamed;

import java.util.ListIterator;

/** Dispatches a back press to the entry in progress, else to the newest enabled entry, else to the fallback. */
public final class OwnerState {
    public OwnerEntry current;
    public final OwnerStack stack = new OwnerStack();
    private final Runnable fallback;

    public OwnerState(Runnable fallback) {
        this.fallback = fallback;
    }

    public void release() {
        OwnerEntry entry = current;
        // The search runs newest to oldest and is skipped when current is set, e.g. with stack [A
        // enabled, B disabled] it passes B and picks A.
        for (ListIterator<Object> it = stack.listIterator(stack.getSize()); entry == null && it.hasPrevious(); ) {
            OwnerEntry candidate = (OwnerEntry) it.previous();
            if (candidate.enabled) {
                entry = candidate;
            }
        }
        current = null;
        if (entry != null) {
            entry.handleOnBackPressed();
        } else if (fallback != null) {
            fallback.run();
        }
    }
}
