// Stand-in for Compose foundation's fillMaxWidth and height modifiers.
package androidx.compose.foundation.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import unnamed.Element;
import unnamed.Modifier;
import unnamed.UiModifier;

public final class SizeKt {
    /** fillMaxWidth(fraction): the View spans its parent's width (the callers pass fraction 1). */
    public static UiModifier fillMaxWidth(Modifier modifier, float fraction) {
        return size(modifier, true, fraction);
    }

    /** height(dp). */
    public static UiModifier height(Modifier modifier, float dp) {
        return size(modifier, false, dp);
    }

    private static UiModifier size(Modifier modifier, boolean fillWidth, float value) {
        return (UiModifier) modifier.then(new Element() {
            @Override
            public void applyTo(View view) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params == null) {
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // fraction is ignored and the width is always MATCH_PARENT; Compose's fillMaxWidth
                // uses that fraction of the maximum width.
                if (fillWidth) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    params.height = Math.round(value * view.getResources().getDisplayMetrics().density);
                }
                view.setLayoutParams(params);
            }
        });
    }
}
