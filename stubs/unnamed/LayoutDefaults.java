// Stand-in for Compose's Alignment.CenterVertically/Start and OutlinedTextFieldDefaults.colors.
package unnamed;

import android.view.Gravity;

public final class LayoutDefaults {
    public static final VerticalAlignment CENTER_VERTICALLY = new VerticalAlignment(Gravity.CENTER_VERTICAL);
    public static final int START = Gravity.START;

    /** Of the colours given, the field shows the focused text colour and the unfocused label colour. */
    public static FieldColors textFieldColors(long focusedText, long unfocusedText, long disabledText, long errorText,
            long focusedBorder, long unfocusedBorder, long disabledBorder, long focusedLabel, long unfocusedLabel,
            long cursor, long container, Composer composer, int changed) {
        // The other colours are dropped, unlike OutlinedTextFieldDefaults.colors, which keeps each
        // state's colour.
        return new FieldColors(focusedText, unfocusedLabel);
    }
}
