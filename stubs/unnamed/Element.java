// Stand-in for Compose's ModifierNodeElement: a modifier part that acts on its node's View.
package unnamed;

import android.view.View;

public abstract class Element implements UiModifier {
    public abstract void applyTo(View view);
}
