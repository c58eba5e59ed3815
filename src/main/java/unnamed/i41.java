package unnamed;

/** kotlin.Pair under its minified name, with public fields; toPair gives the real Pair. */
public class i41 {
    public final Object first;
    public final Object second;

    public i41(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public final kotlin.Pair<Object, Object> toPair() {
        return new kotlin.Pair<>(first, second);
    }
}
