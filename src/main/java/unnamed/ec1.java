package unnamed;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

/** kotlin.text.Regex under its minified name. */
public final class ec1 {
    public final Regex regex;

    public ec1(String pattern) {
        regex = new Regex(pattern);
    }

    public MatchResult matchEntire(CharSequence input) {
        return regex.matchEntire(input);
    }
}
