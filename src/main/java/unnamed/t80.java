package unnamed;

/** Function0 under its minified name; c is invoke. */
public interface t80 extends Action {
    Object c();

    @Override
    default Object getValue() {
        return c();
    }
}
