package unnamed;

/** Function1 under its minified name. */
public interface v80 extends Callback1 {
}
