package unnamed;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/** kotlinx Mutex under its minified name; d is lock (no owner), f unlock. */
public final class rv0 {
    private final Mutex mutex = MutexKt.Mutex(false);

    public Object d(nt continuation) {
        return mutex.lock(null, continuation);
    }

    public void f(Object owner) {
        mutex.unlock(owner);
    }
}
