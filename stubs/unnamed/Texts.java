// Stand-in for Compose's Text composable and the kotlin.text functions the code calls.
package unnamed;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public final class Texts {
    private Texts() {
    }

    /** A TextView; mask bits mark defaulted arguments: 2 modifier, 4 color, 8 fontSize, 32 fontWeight. */
    public static void text(String text, Modifier modifier, long color, long fontSize, TextWeight fontWeight,
            Object fontFamily, long letterSpacing, Object decoration, long lineHeight, int overflow, boolean softWrap,
            int maxLines, int minLines, Object onTextLayout, Composer composer, int changed, int changed1, int mask) {
        // Ignores fontFamily, letterSpacing, decoration, lineHeight, overflow, softWrap, maxLines,
        // minLines and onTextLayout, which Compose's Text applies.
        TextView view = (TextView) composer.startLeaf(TextView::new, (mask & 2) != 0 ? null : modifier);
        view.setText(text);
        if ((mask & 4) == 0 && color != 16L) {
            view.setTextColor((int) (color >>> 32));
        }
        if ((mask & 8) == 0 && (fontSize & 0xFF_0000_0000L) == 0x1_0000_0000L) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.intBitsToFloat((int) fontSize));
        }
        // Any weight from 600 up becomes bold and any lower weight normal, where Compose keeps the
        // exact weight.
        boolean bold = (mask & 32) == 0 && fontWeight != null && fontWeight.weight >= 600;
        view.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        composer.endGroup(true);
    }

    public static boolean isBlank(String text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static String substringBefore(String text, char delimiter) {
        return kotlin.text.StringsKt.substringBefore(text, delimiter, text);
    }

    /** split$default: mask bits 2 and 4 default ignoreCase (false) and limit (0); the call lost any other values. */
    public static java.util.List split(String text, char[] delimiters, int mask) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    public static CharSequence trim(String text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
