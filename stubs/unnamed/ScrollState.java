// Stand-in for Compose's ScrollState.
package unnamed;

public final class ScrollState {
    public final MutableInteractionSource interactionSource = new MutableInteractionSource();
    public int value;
}
