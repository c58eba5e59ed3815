// Stand-in for Compose's TextStyle.
package unnamed;

public final class TextLayoutStyle {
    public final long fontSize;
    public final long color;

    public TextLayoutStyle(long fontSize, long color) {
        this.fontSize = fontSize;
        this.color = color;
    }
}
