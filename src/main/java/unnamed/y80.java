package unnamed;

/** Function3 under its minified name; g is invoke. */
public interface y80 extends Function3 {
    Object g(Object a, Object b, Object c);

    @Override
    default Object invoke(Object a, Object b, Object c) {
        return g(a, b, c);
    }
}
