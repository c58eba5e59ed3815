// Stand-in for Compose foundation's IndicationModifierElement.
package androidx.compose.foundation;

import android.view.View;
import unnamed.Element;
import unnamed.MutableInteractionSource;

public final class IndicationModifierElement extends Element {
    public final MutableInteractionSource interactionSource;
    public final Indication indication;

    public IndicationModifierElement(MutableInteractionSource interactionSource, Indication indication) {
        this.interactionSource = interactionSource;
        this.indication = indication;
    }

    /**
     * interactionSource is ignored; Compose's indication reacts to its press interactions.
     */
    @Override
    public void applyTo(View view) {
        indication.drawOn(view);
    }
}
