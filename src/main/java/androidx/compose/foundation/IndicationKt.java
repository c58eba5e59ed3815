/*
 * Attaches a visual indication to a modifier, choosing by the indication's kind. A null indication
 * adds nothing and an IndicationInstance becomes an IndicationModifierElement. Any other
 * Indication is wrapped in an IndicationWrapper and resolved through CommonUtils.composed.
 */
package androidx.compose.foundation;

import unnamed.Modifier;
import unnamed.MutableInteractionSource;
import androidx.compose.foundation.Indication;
import unnamed.IndicationFactory;
import unnamed.IndicationWrapper;
import unnamed.DefaultIndication;
import unnamed.IndicationInstance;
import unnamed.CommonUtils;

public abstract class IndicationKt {

    /**
     * A shared static factory built around DefaultIndication.INSTANCE, created once when the class
     * loads.
     */
    public static final IndicationFactory INDICATION_FACTORY = new IndicationFactory(DefaultIndication.INSTANCE);

    public static final Modifier indication(
        Modifier modifier,
        MutableInteractionSource interactionSource,
        Indication indication) {
        if (indication == null) {
            return modifier;
        } else if (indication instanceof IndicationInstance) {
            return modifier
                .then(new IndicationModifierElement(
                    interactionSource, (IndicationInstance) indication));
        }
        return CommonUtils.composed(modifier, new IndicationWrapper(indication, 1, interactionSource));
    }
}
