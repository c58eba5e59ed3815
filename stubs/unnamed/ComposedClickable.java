// Stand-in for Compose's composed Modifier.clickable(enabled, onClickLabel, role, onClick).
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.FoundationModifiersKt;
import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationKt;

public final class ComposedClickable extends Lambda implements Function3 {
    public final boolean enabled;
    public final String onClickLabel;
    public final Role role;
    public final Action onClick;

    public ComposedClickable(boolean enabled, String onClickLabel, Role role, Action onClick) {
        super(3);
        this.enabled = enabled;
        this.onClickLabel = onClickLabel;
        this.role = role;
        this.onClick = onClick;
    }

    /** Remembers an interaction source unless the current indication draws itself. */
    @Override
    public Object invoke(Object modifier, Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        composer.startGroup(-756081143);
        Indication indication = (Indication) composer.consume(IndicationKt.INDICATION_FACTORY);
        MutableInteractionSource source = null;
        if (!(indication instanceof IndicationInstance)) {
            Object value = composer.rememberedValue();
            if (value == ComposerKt.EMPTY) {
                value = new MutableInteractionSource();
                composer.updateRememberedValue(value);
            }
            source = (MutableInteractionSource) value;
        }
        Modifier result = FoundationModifiersKt.clickableImpl(EmptyModifier.INSTANCE, source, indication, enabled,
                onClickLabel, role, onClick);
        composer.endGroup(false);
        return result;
    }
}
