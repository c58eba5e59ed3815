/*
 * Builds modifier chains for backgrounds, clicks and focus by appending elements to a given
 * Modifier with then. Several entry points take an int mask, and each set bit replaces one
 * argument with a fixed value before the work is delegated. Click handling goes through
 * clickableImpl, which picks one of three element layouts by the kind of indication. It falls back
 * to ClickableModifierLambda through CommonUtils.composed when an indication that is not an
 * IndicationInstance arrives without an interaction source.
 */
package androidx.compose.foundation;

import unnamed.EmptyModifier;
import unnamed.Brush;
import unnamed.Shape;
import unnamed.Modifier;
import unnamed.ComposedClickable;
import unnamed.MutableInteractionSource;
import unnamed.IndicationInstance;
import androidx.compose.foundation.Indication;
import unnamed.CommonUtils;
import unnamed.Role;
import unnamed.Action;

public abstract class FoundationModifiersKt {
    public static Modifier backgroundBrush(Modifier modifier, Brush brush, Shape defaultShape, int mask) {
        // Bit 2 of mask discards defaultShape: mask 2 uses CommonUtils.DEFAULT_SHAPE, while mask 0
        // keeps the passed shape.
        Shape shape = (mask & 2) != 0 ? CommonUtils.DEFAULT_SHAPE : defaultShape;
        return modifier.then(new BackgroundElement(0L, brush, shape, 1));
    }

    public static final Modifier backgroundColorShaped(Modifier modifier, long color, Shape shape) {
        return modifier.then(new BackgroundElement(color, null, shape, 2));
    }

    /**
     * Takes color before modifier, unlike backgroundColorShaped, and always uses
     * CommonUtils.DEFAULT_SHAPE.
     */
    public static Modifier backgroundColor(long color, Modifier modifier) {
        return backgroundColorShaped(modifier, color, CommonUtils.DEFAULT_SHAPE);
    }

    public static final Modifier clickableImpl(
        Modifier modifier,
        MutableInteractionSource interactionSource,
        Indication indication,
        boolean enabled,
        String onClickLabel,
        Role role,
        Action onClick) {
        Modifier element;
        Modifier clickableElement;
        // An IndicationInstance is carried inside the ClickableElement itself, so no separate
        // indication modifier is added.
        if (indication instanceof IndicationInstance) {
            IndicationInstance indicationInstance = (IndicationInstance) indication;
            element = new ClickableElement(interactionSource, indicationInstance, enabled, onClickLabel, role, onClick);
        } else if (indication == null) {
            element = new ClickableElement(interactionSource, null, enabled, onClickLabel, role, onClick);
        } else {
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // A caller-supplied source is shared by the indication modifier and the
            // ClickableElement.
            if (interactionSource != null) {
                clickableElement = IndicationKt.indication(emptyModifier, interactionSource, indication)
                    .then(new ClickableElement(interactionSource, null, enabled, onClickLabel, role, onClick));
            } else {
                // Without an interaction source one is remembered during composition.
                clickableElement = CommonUtils.composed(emptyModifier,
                    new ClickableModifierLambda(indication, enabled, onClickLabel, role, onClick));
            }
            element = clickableElement;
        }
        return modifier.then(element);
    }

    public static Modifier clickable(
        Modifier modifier,
        MutableInteractionSource interactionSource,
        Indication indication,
        boolean enabled,
        Role role,
        Action onClick,
        int mask) {
        // onClickLabel is always null here, and bit 16 of mask clears role: mask 16 passes null,
        // while mask 0 passes role through.
        return clickableImpl(modifier, interactionSource, indication,
            enabled, null, (mask & 16) != 0 ? null : role, onClick);
    }

    public static Modifier clickableSemantics(
        Modifier modifier,
        boolean enabled,
        String onClickLabel,
        Role role,
        Action action,
        int mask) {
        // Each set bit replaces one argument: bit 1 forces enabled to true, bit 2 clears the label
        // and bit 4 clears the role, so mask 5 gives enabled true and role null but keeps
        // onClickLabel.
        if ((mask & 1) != 0) {
            enabled = true;
        }
        if ((mask & 2) != 0) {
            onClickLabel = null;
        }
        if ((mask & 4) != 0) {
            role = null;
        }
        return CommonUtils.composed(modifier, new ComposedClickable(enabled, onClickLabel, role, action));
    }

    public static final Modifier focusable(Modifier modifier, boolean enabled, MutableInteractionSource interactionSource) {
        // When disabled, EmptyModifier.INSTANCE is appended instead of a FocusableElement, and
        // interactionSource is not read.
        return modifier.then(enabled ? new FocusableElement(interactionSource) : EmptyModifier.INSTANCE);
    }
}
