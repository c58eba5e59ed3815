// Stand-in for Compose Material's Switch and HorizontalDivider.
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

public final class Controls {
    /** A controlled Switch; mask bits: 4 modifier, 8 enabled defaulted. */
    public static void toggle(boolean checked, Callback1 onCheckedChange, Modifier modifier, boolean enabled,
            Object colors, Composer composer, int changed, int mask) {
        // colors is not used here, unlike Material's Switch, which paints its thumb and track with
        // it.
        Switch view = (Switch) composer.startLeaf(Switch::new, (mask & 4) != 0 ? null : modifier);
        WidgetHook.bind(composer, view, checked, onCheckedChange, (mask & 8) != 0 || enabled);
        composer.endGroup(true);
    }

    /** A full-width line; mask bits: 1 modifier, 2 thickness (1 dp) defaulted. */
    public static void divider(Object modifier, float thickness, long color, Composer composer, int changed,
            int mask) {
        View view = composer.startLeaf(View::new, (mask & 1) != 0 ? null : (Modifier) modifier);
        float dp = (mask & 2) != 0 ? 1F : thickness;
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(dp * view.getResources().getDisplayMetrics().density)));
        view.setBackgroundColor((int) (color >>> 32));
        composer.endGroup(true);
    }
}
