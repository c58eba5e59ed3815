// Stand-in for Compose Material's Button.
package unnamed;

import android.widget.Button;

public final class Buttons {
    private Buttons() {
    }

    /** A Button whose text is what content composes; mask bits: 2 modifier, 4 enabled defaulted. */
    public static void button(Callback0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors,
            Object contentPadding, RememberedLambda content, Composer composer, int changed, int mask) {
        UiModifier materialized = ComposeUtils.materializeModifier(composer,
                (mask & 2) != 0 || modifier == null ? EmptyModifier.INSTANCE : modifier);
        Button view = (Button) composer.startLeaf(Button::new);
        boolean on = (mask & 4) != 0 || enabled;
        view.setEnabled(on);
        view.setOnClickListener(v -> {
            if (on) {
                onClick.getValue();
            }
        });
        RuntimeHelpers.set(composer, NodeOps.SET_MODIFIER, materialized);
        content.invoke(null, composer, 0);
        composer.endGroup(true);
    }
}
