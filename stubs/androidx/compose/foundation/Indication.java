// Stand-in for Compose foundation's Indication.
package androidx.compose.foundation;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public interface Indication {
    /** Draws the indication on view: a translucent overlay while it is pressed. */
    default void drawOn(View view) {
        StateListDrawable overlay = new StateListDrawable();
        // A fixed pressed overlay; Compose leaves the drawing to each Indication.
        overlay.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(0x1F000000));
        view.setForeground(overlay);
    }
}
