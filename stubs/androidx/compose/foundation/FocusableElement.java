// Stand-in for Compose foundation's FocusableElement.
package androidx.compose.foundation;

import android.view.View;
import unnamed.Element;
import unnamed.MutableInteractionSource;

public final class FocusableElement extends Element {
    public final MutableInteractionSource interactionSource;

    public FocusableElement(MutableInteractionSource interactionSource) {
        this.interactionSource = interactionSource;
    }

    /**
     * interactionSource is ignored; Compose's focusable emits focus interactions to it.
     */
    @Override
    public void applyTo(View view) {
        view.setFocusable(true);
    }
}
