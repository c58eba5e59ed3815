// Stand-in for Compose's TextFieldColors.
package unnamed;

public final class FieldColors {
    public final long text, label;

    FieldColors(long text, long label) {
        this.text = text;
        this.label = label;
    }
}
