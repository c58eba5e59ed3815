package unnamed;

/** A pair of values (a query key and its value in detectRouteType). */
public final class ScoredNetwork extends i41 {
    public ScoredNetwork(Object first, Object second) {
        super(first, second);
    }
}
