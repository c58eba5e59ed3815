// Stand-in for Compose foundation's ClickableElement.
package androidx.compose.foundation;

import android.view.View;
import unnamed.Action;
import unnamed.Element;
import unnamed.IndicationInstance;
import unnamed.MutableInteractionSource;
import unnamed.Role;

public final class ClickableElement extends Element {
    public final MutableInteractionSource interactionSource;
    public final IndicationInstance indication;
    public final boolean enabled;
    public final String onClickLabel;
    public final Role role;
    public final Action onClick;

    public ClickableElement(MutableInteractionSource interactionSource, IndicationInstance indication, boolean enabled,
            String onClickLabel, Role role, Action onClick) {
        this.interactionSource = interactionSource;
        this.indication = indication;
        this.enabled = enabled;
        this.onClickLabel = onClickLabel;
        this.role = role;
        this.onClick = onClick;
    }

    /**
     * onClickLabel, role and interactionSource go unused here; Compose's clickable reports them to
     * accessibility and emits press interactions.
     */
    @Override
    public void applyTo(View view) {
        // performClick ignores setEnabled(false), so the listener checks enabled itself.
        view.setOnClickListener(v -> {
            if (enabled) {
                onClick.getValue();
            }
        });
        view.setClickable(enabled);
        view.setEnabled(enabled);
        if (indication != null) {
            indication.drawOn(view);
        }
    }
}
