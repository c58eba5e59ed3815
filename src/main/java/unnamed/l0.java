package unnamed;

import kotlin.coroutines.Continuation;

/** A slot of ObjectPool: a takes it for the pool if free, b frees it and returns the callbacks to resume. */
public abstract class l0 {
    public abstract boolean a(Object pool);

    public abstract Continuation[] b(Object pool);
}
