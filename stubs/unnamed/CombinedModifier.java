// Stand-in for Compose's CombinedModifier: outer then inner.
package unnamed;

import java.util.List;

final class CombinedModifier implements UiModifier {
    private final Modifier outer, inner;

    CombinedModifier(Modifier outer, Modifier inner) {
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public void collect(List<Modifier> out) {
        outer.collect(out);
        inner.collect(out);
    }
}
