/*
 * Wraps Kotlin text comparisons for Java callers; hostMatches ignores case, and two null hosts
 * also compare equal.
 */
package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text's startsWith, endsWith and a case-blind host comparison. */
public final class StringChecks {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean hostMatches(String host, String expected) {
        return StringsKt.equals(host, expected, true);
    }
}
