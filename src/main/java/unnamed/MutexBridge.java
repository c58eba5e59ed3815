/*
 * Wraps one Mutex that starts unlocked. lock passes a null owner and returns COROUTINE_SUSPENDED
 * while another caller holds the mutex, resuming the continuation once it is acquired. Every lock
 * must be matched by an unlock.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * kotlinx Mutex for callers that pass the continuation themselves: lock takes no owner. The
 * continuation is typed Object, as Kotlin would take a Continuation parameter for a suspend call.
 */
public final class MutexBridge {
    private final Mutex mutex = MutexKt.Mutex(false);

    public Object lock(Object continuation) {
        return mutex.lock(null, (Continuation) continuation);
    }

    /**
     * Because lock records no owner, unlock(null) releases it; Mutex rejects a non-null owner that
     * is not the holder, and an unlock while unlocked.
     */
    public void unlock(Object owner) {
        mutex.unlock(owner);
    }
}
