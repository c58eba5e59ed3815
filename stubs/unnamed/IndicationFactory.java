// Stand-in for Compose's CompositionLocal.
package unnamed;

public final class IndicationFactory {
    /** What consume returns where no value was provided. */
    public final Object defaultValue;

    public IndicationFactory(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
