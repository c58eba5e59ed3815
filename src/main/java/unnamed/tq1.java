package unnamed;

/** kotlin.text startsWith under its minified name. */
public final class tq1 {
    private tq1() {
    }

    public static boolean Y(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
