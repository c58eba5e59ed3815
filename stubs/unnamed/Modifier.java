// Stand-in for Compose's Modifier: an ordered chain of elements a node's View applies.
package unnamed;

import java.util.List;

public interface Modifier {
    default Modifier then(Modifier other) {
        return other == EmptyModifier.INSTANCE ? this : new CombinedModifier(this, other);
    }

    /** Adds this modifier's parts to out, outermost first. */
    default void collect(List<Modifier> out) {
        if (this != EmptyModifier.INSTANCE) {
            out.add(this);
        }
    }
}
