// Stand-in for Compose Material's Button.
package unnamed;

import android.widget.Button;

public final class Buttons {
    /** A Button whose text is what content composes; mask bits: 2 modifier, 4 enabled defaulted. */
    public static void button(Callback0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors,
            Object contentPadding, RememberedLambda content, Composer composer, int changed, int mask) {
        // shape, colors and contentPadding are ignored; Material's Button applies them.
        Button view = (Button) composer.startLeaf(Button::new, (mask & 2) != 0 ? null : modifier);
        boolean on = (mask & 4) != 0 || enabled;
        view.setEnabled(on);
        view.setOnClickListener(v -> {
            if (on) {
                onClick.getValue();
            }
        });
        content.invoke(null, composer, 0);
        composer.endGroup(true);
    }
}
