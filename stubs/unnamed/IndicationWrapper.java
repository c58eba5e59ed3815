// Stand-in for Compose's composed Modifier.indication factory.
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationModifierElement;

public final class IndicationWrapper extends Lambda implements Function3 {
    public final Indication indication;
    public final MutableInteractionSource interactionSource;

    /** kind is the merged factory's index (1 = indication). */
    public IndicationWrapper(Indication indication, int kind, MutableInteractionSource interactionSource) {
        super(3);
        this.indication = indication;
        this.interactionSource = interactionSource;
    }

    @Override
    public Object invoke(Object modifier, Object composer, Object changed) {
        return ((Modifier) modifier).then(new IndicationModifierElement(interactionSource, indication));
    }
}
