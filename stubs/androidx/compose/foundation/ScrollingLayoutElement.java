// Stand-in for Compose foundation's ScrollingLayoutElement.
package androidx.compose.foundation;

import android.view.View;
import unnamed.Element;
import unnamed.ScrollState;

public final class ScrollingLayoutElement extends Element {
    public final ScrollState state;

    public ScrollingLayoutElement(ScrollState state) {
        this.state = state;
    }

    @Override
    public void applyTo(View view) {
        // Only syncs scrollY; Compose also lays content out unbounded.
        view.setScrollY(state.value);
        view.setOnScrollChangeListener((v, x, y, oldX, oldY) -> state.value = y);
    }
}
