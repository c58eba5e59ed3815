// Stand-in for Compose's Modifier and CombinedModifier.
package unnamed;

import java.util.List;

public interface Modifier {
    default Modifier then(Modifier other) {
        return other == EmptyModifier.INSTANCE ? this : new Combined(this, other);
    }

    /** Adds this modifier's parts to out, outermost first. */
    default void collect(List<Modifier> out) {
        if (this != EmptyModifier.INSTANCE) {
            out.add(this);
        }
    }

    /**
     * Combined keeps identity equality, unlike Compose's CombinedModifier, which equals another
     * with equal outer and inner.
     */
    final class Combined implements UiModifier {
        private final Modifier outer, inner;

        Combined(Modifier outer, Modifier inner) {
            this.outer = outer;
            this.inner = inner;
        }

        @Override
        public void collect(List<Modifier> out) {
            outer.collect(out);
            inner.collect(out);
        }
    }
}
