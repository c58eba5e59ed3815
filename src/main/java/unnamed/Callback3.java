package unnamed;

/** A composable content lambda (scope, composer, changed): a Function3. */
public interface Callback3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
