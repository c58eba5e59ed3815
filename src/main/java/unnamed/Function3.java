package unnamed;

/** A three-argument function (kotlin Function3), e.g. a composed modifier factory. */
public interface Function3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
