/*
 * Supplies the composition-time factory for a clickable modifier when an indication is given but
 * no interaction source is. The constructor stores the indication, enabled flag, label, role and
 * click action. invoke, called with a Modifier and a Composer, remembers one
 * MutableInteractionSource and binds both the indication modifier and the ClickableElement to that
 * same source.
 */
package androidx.compose.foundation;

import unnamed.EmptyModifier;
import unnamed.Modifier;
import androidx.compose.foundation.Indication;
import kotlin.jvm.internal.Lambda;
import unnamed.MutableInteractionSource;
import unnamed.Role;
import unnamed.Action;
import unnamed.ComposerKt;
import kotlin.jvm.functions.Function3;
import unnamed.Composer;

public final class ClickableModifierLambda extends Lambda implements Function3 {
    public final Indication indication;
    public final boolean enabled;
    public final String onClickLabel;
    public final Role role;
    public final Action onClick;

    public ClickableModifierLambda(Indication indication, boolean enabled, String onClickLabel, Role role, Action onClick) {
        super(3);
        this.indication = indication;
        this.enabled = enabled;
        this.onClickLabel = onClickLabel;
        this.role = role;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object modifierArg, Object composerArg, Object changed) {
        Modifier modifier = (Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        // Opens a group so the remembered value below belongs to this call site; the matching
        // endGroup must run before the result is returned.
        composer.startGroup(-1525724089);
        Object value = composer.rememberedValue();
        // EMPTY means nothing has been remembered yet, so the first composition creates the source
        // and later recompositions reuse the same one.
        if (value == ComposerKt.EMPTY) {
            value = new MutableInteractionSource();
            composer.updateRememberedValue(value);
        }
        MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) value;
        Modifier result = IndicationKt.indication(EmptyModifier.INSTANCE,
            mutableInteractionSource, indication)
            .then(new ClickableElement(mutableInteractionSource, null, enabled, onClickLabel, role, onClick));
        composer.endGroup(false);
        return result;
    }
}
