/*
 * Each holder has one final State whose two untyped fields are public and mutable, written and
 * read directly.
 */
package unnamed;

/** Holds a text field's layout state: its coordinates and its last layout result. */
public final class LayoutStateHolder {
    public final State state = new State();

    public static final class State {
        public Object coordinates;
        public Object layoutResult;
    }
}
