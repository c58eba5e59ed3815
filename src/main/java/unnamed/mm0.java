package unnamed;

import java.util.Iterator;
import kotlin.text.StringsKt;

/** Iterates the lines of a text, as kotlin's lineSequence splits them. */
public final class mm0 implements Iterator<String> {
    private final Iterator<String> lines;

    public mm0(CharSequence text) {
        lines = StringsKt.lineSequence(text).iterator();
    }

    @Override
    public boolean hasNext() {
        return lines.hasNext();
    }

    @Override
    public String next() {
        return lines.next();
    }
}
