package unnamed;

/** The click handlers of the routing screen: a Function0. */
public interface Callback0 extends Action {
}
