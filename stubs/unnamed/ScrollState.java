// Stand-in for Compose's ScrollState: the scroll position in pixels.
package unnamed;

public final class ScrollState {
    public final MutableInteractionSource interactionSource = new MutableInteractionSource();
    public int value;
}
