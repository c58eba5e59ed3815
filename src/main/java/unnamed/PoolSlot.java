/*
 * Both methods take the pool as an untyped argument, so one slot class can serve any pool.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A slot of ObjectPool: allocate takes it for the pool if free, free frees it and returns the callbacks to resume. */
public abstract class PoolSlot {
    public abstract boolean allocate(Object pool);

    public abstract Continuation[] free(Object pool);
}
