// Stand-in for Compose's ComposerImpl.
package unnamed;

import android.content.Context;

public final class UiComposer extends Composer {
    UiComposer(UiComposition composition, Context context) {
        super(composition, context);
    }
}
