/*
 * Composes an AppRoutingSection into a LinearLayout through UiComposition and checks the row it
 * draws, the mode its click reports, and that invalidating its restart scope redraws the existing
 * views. A second test checks that state and click actions reject kinds they do not handle.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppRoutingSectionTest {
    @Test
    public void scopeRerunRedrawsTheOptionInPlace() {
        LinearLayout root = new LinearLayout(RuntimeEnvironment.getApplication());
        List<Object> picked = new ArrayList<>();
        UiComposition composition = new UiComposition(root, new AppRoutingSection("VPN", AppRoutingMode.VPN_ONLY,
                AppRoutingMode.BYPASS, true, mode -> picked.add(mode), 0));
        composition.compose();
        View row = root.getChildAt(0);
        TextView label = (TextView) ((ViewGroup) row).getChildAt(0);
        assertEquals("\u25cb VPN", label.getText().toString());
        // A click on the row passes VPN_ONLY, the section's second argument, to the callback.
        row.performClick();
        assertEquals(List.of(AppRoutingMode.VPN_ONLY), picked);

        // The scope of the first child node is the one that reruns the section.
        RestartScope scope = composition.root.kids.get(0).scope;
        // The label is blanked so the checks after invalidate prove a redraw: the same row view is
        // kept, no second row is added, and the text is written back.
        label.setText("");
        scope.invalidate();
        assertSame(row, root.getChildAt(0));
        assertEquals(1, root.getChildCount());
        assertEquals("\u25cb VPN", label.getText().toString());
        // The scope's block is the AppRoutingSection instance itself.
        assertEquals(AppRoutingSection.class, scope.block.getClass());
    }

    @Test
    public void unknownActionKindsThrow() {
        MutableValueHolder state = States.mutableStateOf(false);
        // Kind 5 for state actions and kind 1 for a click action fall outside the handled kinds
        // and throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new StateAction(5, state).getValue());
        assertThrows(IllegalStateException.class, () -> new StateUpdate(5, state).invoke(true));
        assertThrows(IllegalStateException.class, () -> new TargetClickAction(null, null, 1).getValue());
    }
}
