/*
 * Forwards to kotlinx delay, which returns COROUTINE_SUSPENDED and resumes continuation after
 * millis; when millis is zero or negative it returns at once.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** kotlinx.coroutines' delay, for callers that pass the continuation themselves. */
public final class DelayBridge {
    private DelayBridge() {
    }

    public static Object delay(long millis, Continuation<Object> continuation) {
        return kotlinx.coroutines.DelayKt.delay(millis, continuation);
    }
}
