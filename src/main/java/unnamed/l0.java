package unnamed;

/** A slot of ObjectPool: a takes it for the pool if free, b frees it and returns the callbacks to resume. */
public abstract class l0 {
    public abstract boolean a(Object pool);

    public abstract nt[] b(Object pool);
}
