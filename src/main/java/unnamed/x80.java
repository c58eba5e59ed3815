package unnamed;

/**
 * Function2 under its minified name; j is invoke. The completion kotlinx passes in is adapted to
 * nt, so the suspend lambdas that implement this may cast it.
 */
public interface x80 extends Callback2 {
    Object j(Object a, Object b);

    @Override
    default Object invoke(Object a, Object b) {
        return j(a, nt.of(b));
    }
}
