// Stand-in for Compose's Modifier.scrollable.
package unnamed;

import android.view.View;

public final class ScrollKt {
    public static Modifier scrollable(Modifier modifier, ScrollState state, Orientation orientation, boolean enabled,
            Object flingBehavior, MutableInteractionSource interactionSource, Object overscroll, Composer composer,
            int changed) {
        // Ignores state, flingBehavior and overscroll; Compose's scrollable feeds drags and flings
        // into state.
        return modifier.then(new Element() {
            @Override
            public void applyTo(View view) {
                if (orientation == Orientation.Vertical) {
                    view.setVerticalScrollBarEnabled(enabled);
                } else {
                    view.setHorizontalScrollBarEnabled(enabled);
                }
                view.setNestedScrollingEnabled(enabled);
            }
        });
    }
}
