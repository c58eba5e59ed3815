// Stand-in for ComposeUiNode's property setters: applies a value to a node's View.
package unnamed;

import android.view.View;

public interface NodeSetter {
    void apply(View node, Object value);
}
