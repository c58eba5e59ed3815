// Stand-in for ComposeUiNode.Constructor: makes a node's View.
package unnamed;

import android.content.Context;
import android.view.View;

public interface NodeConstructor {
    View create(Context context);
}
