// Stand-in for Compose foundation's BackgroundElement.
package androidx.compose.foundation;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import unnamed.Brush;
import unnamed.Element;
import unnamed.Shape;

public final class BackgroundElement extends Element {
    /** Packed colour (ARGB << 32); 16 is unspecified. */
    public final long color;
    public final Brush brush;
    public final Shape shape;

    /** Mask bit 1: color not given (unspecified); bit 2: brush not given. */
    public BackgroundElement(long color, Brush brush, Shape shape, int mask) {
        this.color = (mask & 1) != 0 ? 16L : color;
        this.brush = (mask & 2) != 0 ? null : brush;
        this.shape = shape;
    }

    @Override
    public void applyTo(View view) {
        // Draws a flat colour with rounded corners only; Compose's element also applies alpha and
        // can draw any shape's outline.
        long fill = brush != null ? brush.color : color;
        if (fill != 16L) {
            GradientDrawable background = new GradientDrawable();
            background.setColor((int) (fill >>> 32));
            background.setCornerRadius(shape.cornerRadiusDp * view.getResources().getDisplayMetrics().density);
            view.setBackground(background);
        }
    }
}
