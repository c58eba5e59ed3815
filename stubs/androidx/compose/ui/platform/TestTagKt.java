// Stand-in for Compose UI's Modifier.testTag.
package androidx.compose.ui.platform;

import android.view.View;
import unnamed.Element;
import unnamed.Modifier;
import unnamed.UiModifier;

public final class TestTagKt {
    public static UiModifier testTag(Modifier modifier, String tag) {
        return (UiModifier) modifier.then(new Element() {
            @Override
            public void applyTo(View view) {
                // Compose puts the tag in semantics, not on a View.
                view.setTag(tag);
            }
        });
    }
}
