// Stand-in for Compose foundation's ScrollSemanticsElement.
package androidx.compose.foundation;

import android.view.View;
import unnamed.Element;
import unnamed.ScrollState;

public final class ScrollSemanticsElement extends Element {
    public final ScrollState state;

    public ScrollSemanticsElement(ScrollState state) {
        this.state = state;
    }

    /**
     * No scroll semantics are set, unlike Compose's element.
     */
    @Override
    public void applyTo(View view) {
        view.setScrollContainer(true);
    }
}
