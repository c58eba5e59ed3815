/*
 * A no-argument callback whose action is chosen by kind. Every kind other than 1 calls
 * owner.release(). Kind 1 clears owner.current, and when current is already null it first reads
 * the last entry of owner.stack. Each branch returns Unit.
 */
package unnamed;

import java.util.ListIterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerCleanupAction extends Lambda implements Function0 {
    public final int kind;
    public final OwnerState owner;

    public OwnerCleanupAction(OwnerState pool, int kind) {
        super(0);
        this.kind = kind;
        this.owner = pool;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                owner.release();
                return Unit.INSTANCE;
            case 1:
                if (owner.current == null) {
                    OwnerStack stack = owner.stack;
                    // Starting the list iterator at the stack's size makes previous() yield the
                    // last element. An empty stack gives null instead.
                    ListIterator iter = stack.listIterator(stack.getSize());
                    Object last;
                    if (iter.hasPrevious()) {
                        last = iter.previous();
                    } else {
                        last = null;
                    }
                    OwnerEntry entry = (OwnerEntry) last;
                }
                owner.current = null;
                return Unit.INSTANCE;
            default:
                owner.release();
                return Unit.INSTANCE;
        }
    }
}
