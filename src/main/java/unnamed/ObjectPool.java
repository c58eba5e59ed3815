package unnamed;

import java.util.Arrays;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public abstract class ObjectPool {
    public hr1 gate;
    public l0[] items;
    public int inUse;
    public int cursor;

    /**
     * Grows the array when every slot is in use, then scans for an item that accepts this pool.
     */
    public final l0 acquire() {
        l0 item;
        hr1 sem;
        synchronized (this) {
            l0[] arr = this.items;
            if (arr == null) {
                arr = createArray();
                items = arr;
            } else if (inUse >= arr.length) {
                // Doubling keeps existing items; e.g. 8 slots in use become 16, and the new null
                // slots are filled when reached.
                arr = (l0[]) Arrays.copyOf(arr, arr.length * 2);
                items = arr;
            }
            int index = cursor;
            // Scans from the cursor and wraps to 0. Empty slots get a new item from create().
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
            } while (!item.a(this));
            cursor = index;
            inUse++;
            sem = gate;
        }
        // The gate is adjusted after leaving the lock.
        if (sem != null) {
            sem.w(1);
        }
        return item;
    }

    public final void release(l0 item) {
        int remaining;
        Continuation[] callbacks;
        hr1 sem;
        synchronized (this) {
            remaining = inUse - 1;
            inUse = remaining;
            sem = gate;
            // After the last release, the next scan starts from slot 0 again.
            if (remaining == 0) {
                cursor = 0;
            }
            callbacks = item.b(this);
        }
        // Callbacks run outside the lock, and null entries are skipped.
        for (Continuation callback : callbacks) {
            if (callback != null) {
                callback.resumeWith(Unit.INSTANCE);
            }
        }
        if (sem != null) {
            sem.w(-1);
        }
    }

    public final hr1 getGate() {
        hr1 sem;
        synchronized (this) {
            sem = gate;
            if (sem == null) {
                int count = inUse;
                // Created on first request and given the current in-use count.
                sem = new hr1(1, Integer.MAX_VALUE, 2);
                sem.q(count);
                gate = sem;
            }
        }
        return sem;
    }

    public abstract l0[] createArray();

    public abstract l0 create();
}
