/*
 * Produces, at composition time, the modifier chain for a vertically scrolling container bound to
 * one ScrollState. invoke starts from a ScrollSemanticsElement for that state and adds scroll
 * input from ScrollKt.scrollable, using the state's own interaction source. It ends the chain with
 * a ScrollingLayoutElement, and all of this runs inside one composer group.
 */
package androidx.compose.foundation;

import unnamed.Orientation;
import unnamed.ScrollKt;
import unnamed.ScrollState;
import unnamed.Modifier;
import unnamed.MutableInteractionSource;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;
import unnamed.Composer;

public final class ScrollSemanticsLambda extends Lambda implements Function3 {
    public final ScrollState scrollState;

    public ScrollSemanticsLambda(ScrollState scrollState) {
        super(3);
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changed) {
        Modifier modifier = (Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        // The chain starts from the semantics element, not from the modifier argument. This method
        // itself remembers nothing, so each call builds new elements.
        composer.startGroup(1478351300);
        ScrollState state = scrollState;
        ScrollSemanticsElement scrollSemanticsElement = new ScrollSemanticsElement(state);
        MutableInteractionSource mutableInteractionSource = state.interactionSource;
        Modifier result = ScrollKt.scrollable(scrollSemanticsElement,
            state, Orientation.Vertical, true, null,
            mutableInteractionSource, null, composer,
            64).then(new ScrollingLayoutElement(state));
        composer.endGroup(false);
        return result;
    }
}
