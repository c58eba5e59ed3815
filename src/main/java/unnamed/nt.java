package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** kotlin.coroutines.Continuation under its minified name; i is resumeWith. */
public interface nt extends Continuation<Object> {
    default void i(Object result) {
        resumeWith(result);
    }

    /** Returns the continuation as an nt, wrapping one that kotlinx made. */
    @SuppressWarnings("unchecked")
    static nt of(Object continuation) {
        if (continuation == null || continuation instanceof nt) {
            return (nt) continuation;
        }
        Continuation<Object> delegate = (Continuation<Object>) continuation;
        return new nt() {
            @Override
            public CoroutineContext getContext() {
                return delegate.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                delegate.resumeWith(result);
            }
        };
    }
}
