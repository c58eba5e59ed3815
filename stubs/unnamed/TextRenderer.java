// Stand-in for Compose's AndroidParagraphIntrinsics (its inputs).
package unnamed;

import java.util.List;

/**
 * Only keeps its arguments, whereas Compose's AndroidParagraphIntrinsics also measures the text's
 * min and max intrinsic widths.
 */
public final class TextRenderer {
    public final String text;
    public final TextLayoutStyle style;
    public final List spans;
    public final List placeholders;
    public final Placement fonts;
    public final Density density;

    public TextRenderer(String text, TextLayoutStyle style, List spans, List placeholders, Placement fonts, Density density) {
        this.text = text;
        this.style = style;
        this.spans = spans;
        this.placeholders = placeholders;
        this.fonts = fonts;
        this.density = density;
    }
}
