/*
 * A growable, synchronized pool of PoolSlot objects, with subclasses supplying the array and each
 * slot through createArray and create. acquire scans the slots in a circle from cursor until one
 * slot's allocate(this) accepts. release calls free(this) and resumes any continuations it
 * returns. A SubscriptionCountStateFlow, built lazily by getGate, tracks inUse by receiving +1 and
 * -1 after each change.
 */
package unnamed;

import java.util.Arrays;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class ObjectPool {
    public SubscriptionCountStateFlow gate;
    public PoolSlot[] items;
    public int inUse;
    public int cursor;

    public final PoolSlot acquire() {
        PoolSlot item;
        SubscriptionCountStateFlow sem;
        synchronized (this) {
            PoolSlot[] arr = this.items;
            if (arr == null) {
                arr = createArray();
                items = arr;
            } else if (inUse >= arr.length) {
                arr = (PoolSlot[]) Arrays.copyOf(arr, arr.length * 2);
                items = arr;
            }
            int index = cursor;
            do {
                item = arr[index];
                if (item == null) {
                    item = create();
                    arr[index] = item;
                }
                index++;
                if (index >= arr.length) {
                    index = 0;
                }
            } while (!item.allocate(this));
            // The scan resumes just past the slot it took, so the next acquire starts there
            // instead of rechecking earlier slots.
            cursor = index;
            inUse++;
            sem = gate;
        }
        // The gate is changed after the lock is released, so flow collectors never run while this
        // pool is held.
        if (sem != null) {
            sem.increment(1);
        }
        return item;
    }

    public final void release(PoolSlot item) {
        int remaining;
        Continuation[] callbacks;
        SubscriptionCountStateFlow sem;
        synchronized (this) {
            remaining = inUse - 1;
            inUse = remaining;
            sem = gate;
            if (remaining == 0) {
                // When the pool empties, the next scan restarts at index 0.
                cursor = 0;
            }
            callbacks = item.free(this);
        }
        // Continuations are resumed outside the lock, so resumed code that re-enters the pool
        // cannot deadlock on it. Null entries are skipped.
        for (Continuation callback : callbacks) {
            if (callback != null) {
                callback.resumeWith(Unit.INSTANCE);
            }
        }
        if (sem != null) {
            sem.increment(-1);
        }
    }

    public final SubscriptionCountStateFlow getGate() {
        SubscriptionCountStateFlow sem;
        synchronized (this) {
            sem = gate;
            if (sem == null) {
                int count = inUse;
                // The new flow is seeded with the current inUse, so later +1 and -1 updates keep
                // it in step with the pool.
                sem = new SubscriptionCountStateFlow(1, Integer.MAX_VALUE, 2);
                sem.tryEmit(count);
                gate = sem;
            }
        }
        return sem;
    }

    public abstract PoolSlot[] createArray();

    public abstract PoolSlot create();
}
