package unnamed;

/** A two-argument function (kotlin Function2), e.g. a restartable composable (composer, changed). */
public interface Callback2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
