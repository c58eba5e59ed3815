/*
 * Draws the toggle button's label from the expanded state each time the button's content is
 * composed.
 */
package unnamed;

/** Content of the routing-options toggle button; kind 4 labels it by the expanded state. */
public final class StateContent implements Callback3 {
    private final int kind;
    private final MutableValueHolder state;

    public StateContent(int kind, MutableValueHolder state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The kind is checked on every call, not at construction, so a wrong kind fails only when
        // the button is drawn.
        if (kind != 4) {
            throw new IllegalStateException("kind " + kind);
        }
        // Anything but Boolean.TRUE, null included, picks the second label; TRUE picks the first.
        String label = Boolean.TRUE.equals(state.getValue()) ? "\u0421\u043a\u0440\u044b\u0442\u044c \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438 \u043c\u0430\u0440\u0448\u0440\u0443\u0442\u043e\u0432"
                : "\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438 \u043c\u0430\u0440\u0448\u0440\u0443\u0442\u043e\u0432";
        Texts.text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, (UiComposer) composer, 0, 0,
                131070);
        return kotlin.Unit.INSTANCE;
    }
}
