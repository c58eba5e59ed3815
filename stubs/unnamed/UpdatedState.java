// Stand-in for the State of Compose's rememberUpdatedState.
package unnamed;

public final class UpdatedState {
    public Object value;
}
