package unnamed;

/** kotlin.jvm.internal.Lambda under its minified name. */
public abstract class ih0 extends BaseTask {
    public ih0(int arity) {
        super(arity);
    }
}
