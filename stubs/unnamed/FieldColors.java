// Stand-in for Compose's TextFieldColors: the text and label colours (ARGB << 32; 0 or 16 = unspecified).
package unnamed;

public final class FieldColors {
    public final long text, label;

    FieldColors(long text, long label) {
        this.text = text;
        this.label = label;
    }
}
