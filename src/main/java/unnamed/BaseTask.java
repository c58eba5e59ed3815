package unnamed;

/** kotlin.jvm.internal.Lambda: a function object of the given arity. */
public abstract class BaseTask extends kotlin.jvm.internal.Lambda<Object> {
    public BaseTask(int arity) {
        super(arity);
    }
}
