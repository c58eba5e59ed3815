// Stand-in for Compose's TextLayoutResult: a line per '\n' paragraph, directions by java.text.Bidi.
package unnamed;

import java.text.Bidi;

public final class TextLayoutResult {
    public final TextState layoutInput;

    public TextLayoutResult(String text) {
        layoutInput = new TextState(text);
    }

    public int lineOf(int offset) {
        String text = layoutInput.text.value;
        return (int) text.substring(0, Math.min(offset, text.length())).chars().filter(c -> c == '\n').count();
    }

    /** The direction of the bidi run at offset. */
    public TextCursor boundaryAt(int offset) {
        return direction(new Bidi(layoutInput.text.value, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT).getLevelAt(offset) % 2 == 0);
    }

    /** The direction of the paragraph holding offset. */
    public TextCursor fallbackBoundary(int offset) {
        String paragraph = layoutInput.text.value.split("\n", -1)[lineOf(offset)];
        return direction(new Bidi(paragraph, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT).baseIsLeftToRight());
    }

    private static TextCursor direction(boolean leftToRight) {
        return leftToRight ? TextCursor.LTR : TextCursor.RTL;
    }
}
