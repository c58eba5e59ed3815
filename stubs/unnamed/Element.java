// Stand-in for Compose's ModifierNodeElement.
package unnamed;

import android.view.View;

public abstract class Element implements UiModifier {
    public abstract void applyTo(View view);
}
