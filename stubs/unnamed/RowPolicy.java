// Stand-in for Compose's row MeasurePolicy: a horizontal LinearLayout's gravity.
package unnamed;

import android.widget.LinearLayout;

public final class RowPolicy extends ColumnPolicy {
    RowPolicy(int gravity) {
        super(LinearLayout.HORIZONTAL, gravity);
    }
}
