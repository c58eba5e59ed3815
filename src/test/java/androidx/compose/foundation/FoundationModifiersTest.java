/*
 * Checks the foundation modifiers by rendering them into real views under Robolectric. compose
 * runs a composition on a FrameLayout the given number of times, render returns the view built for
 * a spacer that carries the modifier, and part materializes a modifier and picks its first element
 * of a given class. The tests then read the view's background, foreground, enabled, focus and
 * scroll state, or the fields of those elements.
 */
package androidx.compose.foundation;

import static androidx.compose.foundation.FoundationModifiersKt.*;
import static org.junit.Assert.*;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class FoundationModifiersTest {
    private final EmptyModifier empty = EmptyModifier.INSTANCE;
    private final Indication plain = new Indication() {};
    private final MutableInteractionSource source = new MutableInteractionSource();
    private int clicks;
    private final Action onClick = () -> clicks++;

    private static FrameLayout compose(int passes, Callback1 content) {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        UiComposition composition = new UiComposition(root, (c, changed) -> content.invoke(c));
        for (int i = 0; i < passes; i++) {
            composition.compose();
        }
        return root;
    }

    private static View render(Modifier m) {
        return compose(1, c -> { Spacers.spacer((Composer) c, m); return Unit.INSTANCE; }).getChildAt(0);
    }

    private static <T> T part(Modifier m, Class<T> type) {
        List<Modifier> parts = new ArrayList<>();
        compose(1, c -> { ComposeUtils.materializeModifier((Composer) c, m).collect(parts); return Unit.INSTANCE; });
        // Gives null when no materialized element has that type.
        return type.cast(parts.stream().filter(type::isInstance).findFirst().orElse(null));
    }

    private int clicked(View view) {
        // Resetting first makes the result count only the clicks from this one performClick.
        clicks = 0;
        view.performClick();
        return clicks;
    }

    @Test
    public void backgroundFillsWithColourOrBrushInItsShape() {
        // The color sits in the high 32 bits, and the view's drawable holds the plain ARGB int.
        GradientDrawable bg = (GradientDrawable) render(backgroundColor(0xFF112233L << 32, empty)).getBackground();
        assertEquals(0xFF112233, bg.getColor().getDefaultColor());
        Brush brush = new Brush(0xFF445566L << 32);
        View rounded = render(backgroundBrush(empty, brush, new Shape(4F), 0));
        bg = (GradientDrawable) rounded.getBackground();
        assertEquals(0xFF445566, bg.getColor().getDefaultColor());
        // The shape's radius is in density-independent units, so the drawable's pixel radius is
        // scaled by the display density.
        assertEquals(4F * rounded.getResources().getDisplayMetrics().density, bg.getCornerRadius(), 0.01F);
        // With 2 as the last argument the corner radius comes out zero.
        bg = (GradientDrawable) render(backgroundBrush(empty, brush, new Shape(4F), 2)).getBackground();
        assertEquals(0F, bg.getCornerRadius(), 0F);
    }

    @Test
    public void clickableTakesThreePaths() {
        // Covers three setups: the default indication with no source, a disabled click with no
        // indication, and an explicit source that both elements must share.
        View instance = render(clickable(empty, null, DefaultIndication.INSTANCE, true, new Role(), onClick, 16));
        assertEquals(1, clicked(instance));
        assertNotNull(instance.getForeground());
        View none = render(clickable(empty, null, null, false, null, onClick, 16));
        // When disabled, the click never reaches onClick, the view reports disabled and no
        // foreground is set.
        assertEquals(0, clicked(none));
        assertFalse(none.isEnabled());
        assertNull(none.getForeground());

        Modifier given = clickableImpl(empty, source, plain, true, null, null, onClick);
        assertSame(source, part(given, IndicationModifierElement.class).interactionSource);
        assertSame(source, part(given, ClickableElement.class).interactionSource);
        View drawn = render(given);
        assertEquals(1, clicked(drawn));
        assertNotNull(drawn.getForeground());

        // Without a source, each call site remembers its own across recompositions.
        Modifier composed = clickableImpl(empty, null, plain, true, null, null, onClick);
        List<Object> sources = new ArrayList<>();
        // Runs two passes of two materializations each: entries 0 and 1 come from the first pass,
        // 2 and 3 from the second.
        compose(2, c -> {
            for (int i = 0; i < 2; i++) {
                List<Modifier> parts = new ArrayList<>();
                ComposeUtils.materializeModifier((Composer) c, composed).collect(parts);
                assertSame(((IndicationModifierElement) parts.get(0)).interactionSource,
                        ((ClickableElement) parts.get(1)).interactionSource);
                sources.add(((ClickableElement) parts.get(1)).interactionSource);
            }
            return Unit.INSTANCE;
        });
        assertNotSame(sources.get(0), sources.get(1));
        assertSame(sources.get(0), sources.get(2));
        assertSame(sources.get(1), sources.get(3));
        assertEquals(1, clicked(render(composed)));
    }

    @Test
    public void clickableSemanticsDefaultsByMask() {
        // With mask 7 the default replaces the false that was passed, so the row is enabled and
        // clickable; with mask 6 the false stands and the click is ignored.
        View row = render(clickableSemantics(empty, false, "open", new Role(), onClick, 7));
        assertEquals(1, clicked(row));
        assertTrue(row.isEnabled());
        assertNotNull(row.getForeground());
        assertEquals(0, clicked(render(clickableSemantics(empty, false, null, null, onClick, 6))));
        // Mask 0 keeps the given label and role, and mask 6 drops both to null.
        ClickableElement all = part(clickableSemantics(empty, true, "open", new Role(), onClick, 0), ClickableElement.class);
        ClickableElement none = part(clickableSemantics(empty, true, "open", new Role(), onClick, 6), ClickableElement.class);
        assertEquals("open", all.onClickLabel);
        assertNotNull(all.role);
        assertNull(none.onClickLabel);
        assertNull(none.role);
    }

    @Test
    public void focusableIndicationAndVerticalScroll() {
        assertTrue(render(focusable(empty, true, source)).isFocusable());
        assertFalse(render(focusable(empty, false, source)).isFocusable());
        // A null indication returns the very same modifier instance.
        assertSame(empty, IndicationKt.indication(empty, source, null));
        assertNotNull(render(IndicationKt.indication(empty, source, DefaultIndication.INSTANCE)).getForeground());
        assertNotNull(render(IndicationKt.indication(empty, source, plain)).getForeground());

        ScrollState state = new ScrollState();
        // Scroll state and view stay in step both ways: a state of 30 scrolls the view to 30, and
        // scrolling the view to 12 writes 12 back.
        state.value = 30;
        View scroller = render(CommonUtils.composed(empty, new ScrollSemanticsLambda(state)));
        assertTrue(scroller.isVerticalScrollBarEnabled());
        assertEquals(30, scroller.getScrollY());
        scroller.scrollTo(0, 12);
        assertEquals(12, state.value);
    }
}
