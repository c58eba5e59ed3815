/*
 * Exposes two ktoml string helpers to Java: taking a line's text before its comment, and counting
 * how often part occurs in text.
 */
package unnamed;

import com.akuleshov7.ktoml.parsers.StringUtilsKt;

/** ktoml's line helpers. */
public final class TomlLines {
    public static String normalizeLine(String line, boolean allowEscapedQuotesInLiteralStrings) {
        return StringUtilsKt.takeBeforeComment(line, allowEscapedQuotesInLiteralStrings);
    }

    public static int countOf(String text, String part) {
        return StringUtilsKt.getCountOfOccurrencesOfSubstring(text, part);
    }
}
