// Stand-in for a ComposeUiNode property setter.
package unnamed;

import android.view.View;

public interface NodeSetter {
    void apply(View node, Object value);
}
