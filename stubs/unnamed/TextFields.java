// Stand-in for Compose Material's OutlinedTextField.
package unnamed;

import android.widget.EditText;
import kotlin.jvm.functions.Function3;

public final class TextFields {
    /** An EditText hinted by label; mask bits 4, 8, 0x20000, 0x400000: modifier, enabled, singleLine, colors. */
    public static void outlinedField(String value, Callback1 onValueChange, Modifier modifier, boolean enabled,
            Object readOnly, Object label, Object placeholder, Object leadingIcon, Object trailingIcon,
            Object prefix, Object suffix, boolean singleLine, int maxLines, int minLines, Object interactionSource,
            FieldColors colors, Composer composer, int changed, int changed1, int changed2, int mask) {
        // Ignores readOnly, placeholder, the icons, prefix, suffix, maxLines, minLines and
        // interactionSource, all of which Compose's OutlinedTextField applies.
        EditText view = (EditText) composer.startLeaf(EditText::new, (mask & 4) != 0 ? null : modifier);
        boolean single = (mask & 0x20000) == 0 && singleLine;
        if (view.isSingleLine() != single) {
            view.setSingleLine(single);
        }
        WidgetHook.bind(composer, view, value, onValueChange, (mask & 8) != 0 || enabled);
        if ((mask & 0x400000) == 0 && colors != null) {
            if (colors.text != 0L && colors.text != 16L) {
                view.setTextColor((int) (colors.text >>> 32));
            }
            if (colors.label != 0L && colors.label != 16L) {
                view.setHintTextColor((int) (colors.label >>> 32));
            }
        }
        if (label instanceof Callback2) {
            ((Callback2) label).invoke(composer, 0);
        } else if (label != null) {
            ((Function3) label).invoke(null, composer, 0);
        }
        composer.endGroup(true);
    }
}
