// Stand-in for Compose's Spacer.
package unnamed;

import android.widget.Space;

public final class Spacers {
    private Spacers() {
    }

    public static void spacer(Composer composer, Modifier modifier) {
        UiModifier materialized = ComposeUtils.materializeModifier(composer, modifier);
        composer.startLeaf(Space::new);
        RuntimeHelpers.set(composer, NodeOps.SET_MODIFIER, materialized);
        composer.endGroup(true);
    }
}
