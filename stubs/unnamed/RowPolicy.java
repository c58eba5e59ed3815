// Stand-in for Compose's row MeasurePolicy.
package unnamed;

import android.widget.LinearLayout;

public final class RowPolicy extends ColumnPolicy {
    RowPolicy(int gravity) {
        super(LinearLayout.HORIZONTAL, gravity);
    }
}
