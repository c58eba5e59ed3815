// Stand-in for Compose Material's Switch and HorizontalDivider.
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

public final class Controls {
    private Controls() {
    }

    /** A controlled Switch; mask bits: 4 modifier, 8 enabled defaulted. */
    public static void toggle(boolean checked, Callback1 onCheckedChange, Modifier modifier, boolean enabled,
            Object colors, Composer composer, int changed, int mask) {
        UiModifier materialized = ComposeUtils.materializeModifier(composer,
                (mask & 4) != 0 || modifier == null ? EmptyModifier.INSTANCE : modifier);
        Switch view = (Switch) composer.startLeaf(Switch::new);
        WidgetHook.bind(composer, view, checked, onCheckedChange, (mask & 8) != 0 || enabled);
        RuntimeHelpers.set(composer, NodeOps.SET_MODIFIER, materialized);
        composer.endGroup(true);
    }

    /** A full-width line; mask bits: 1 modifier, 2 thickness (1 dp) defaulted. */
    public static void divider(Object modifier, float thickness, long color, Composer composer, int changed,
            int mask) {
        UiModifier materialized = ComposeUtils.materializeModifier(composer,
                (mask & 1) != 0 || modifier == null ? EmptyModifier.INSTANCE : (Modifier) modifier);
        View view = composer.startLeaf(View::new);
        float dp = (mask & 2) != 0 ? 1F : thickness;
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, Math.round(dp * view.getResources().getDisplayMetrics().density))));
        view.setBackgroundColor((int) (color >>> 32));
        RuntimeHelpers.set(composer, NodeOps.SET_MODIFIER, materialized);
        composer.endGroup(true);
    }
}
