// Stand-in for Compose's Arrangement.Start and Arrangement.Top.
package unnamed;

import android.view.Gravity;

public final class Arrangements {
    public static final HorizontalArrangement START = new HorizontalArrangement(Gravity.START);
    /**
     * A gravity int; Compose's Arrangement.Top is an object.
     */
    public static final int TOP = Gravity.TOP;
}
