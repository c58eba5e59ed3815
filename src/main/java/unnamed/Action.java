/*
 * Callers holding a Function0 reach an implementer's getValue through the default invoke.
 */
package unnamed;

/** A no-argument function (kotlin Function0) whose invoke is named getValue. */
public interface Action extends kotlin.jvm.functions.Function0<Object> {
    Object getValue();

    @Override
    default Object invoke() {
        return getValue();
    }
}
