// Stand-in for Compose's (static) CompositionLocal: a key whose value Composer.consume reads.
package unnamed;

public final class IndicationFactory {
    /** What consume returns where no value was provided. */
    public final Object defaultValue;

    public IndicationFactory(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
