// Stand-in for Compose's TextLayoutInput (text.value is the string).
package unnamed;

public final class TextState {
    public final Text text;

    public TextState(String value) {
        this.text = new Text(value);
    }

    public static final class Text {
        public final String value;

        Text(String value) {
            this.value = value;
        }
    }
}
