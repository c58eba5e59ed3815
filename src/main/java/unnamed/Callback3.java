package unnamed;

/** A composable content lambda (scope, composer, changed): a Function3. */
public interface Callback3 extends Function3 {
}
