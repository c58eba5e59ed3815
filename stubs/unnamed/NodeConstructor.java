// Stand-in for ComposeUiNode.Constructor.
package unnamed;

import android.content.Context;
import android.view.View;

public interface NodeConstructor {
    View create(Context context);
}
