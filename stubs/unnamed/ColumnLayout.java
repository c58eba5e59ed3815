// Stand-in for Compose's columnMeasurePolicy.
package unnamed;

import android.widget.LinearLayout;

public final class ColumnLayout {
    public static ColumnPolicy measurePolicy(int verticalArrangement, int horizontalAlignment, Composer composer,
            int changed) {
        return new ColumnPolicy(LinearLayout.VERTICAL, verticalArrangement | horizontalAlignment);
    }
}
