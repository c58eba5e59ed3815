// Stand-in for Compose's ComposedModifier: a factory (modifier, composer, changed) run when the modifier is materialized.
package unnamed;

public final class ComposedModifier implements UiModifier {
    public final Function3 factory;

    public ComposedModifier(Function3 factory) {
        this.factory = factory;
    }
}
