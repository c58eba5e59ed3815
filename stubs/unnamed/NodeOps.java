// Stand-in for ComposeUiNode's Constructor and Set* setters, over a LinearLayout.
package unnamed;

import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;

public final class NodeOps {
    static final int LOCALS_TAG = 0x7f7f0001, KEY_HASH_TAG = 0x7f7f0002;
    public static final NodeConstructor CONSTRUCTOR = LinearLayout::new;
    public static final NodeSetter SET_MEASURE_POLICY = (node, policy) -> {
        ColumnPolicy p = (ColumnPolicy) policy;
        ((LinearLayout) node).setOrientation(p.orientation);
        ((LinearLayout) node).setGravity(p.gravity);
    };
    public static final NodeSetter SET_LOCALS = (node, locals) -> node.setTag(LOCALS_TAG, locals);
    public static final NodeSetter SET_KEY_HASH = (node, hash) -> node.setTag(KEY_HASH_TAG, hash);
    /**
     * Only Element parts take effect; Compose's SetModifier hands the whole modifier chain to the
     * layout node.
     */
    public static final NodeSetter SET_MODIFIER = (node, modifier) -> {
        List<Modifier> parts = new ArrayList<>();
        ((Modifier) modifier).collect(parts);
        for (Modifier part : parts) {
            if (part instanceof Element) {
                ((Element) part).applyTo(node);
            }
        }
    };
}
