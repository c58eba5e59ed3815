// Stand-in for the restart lambda of Compose's LazyLayout.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class RenderContentRestarter implements Callback2 {
    private final Action items;
    private final ScopeRecord record;
    private final LazyItemState window;
    private final Function2 content;
    private final int changed;

    public RenderContentRestarter(Action items, ScopeRecord record, LazyItemState window, Function2 content, int changed) {
        this.items = items;
        this.record = record;
        this.window = window;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Passes changed | 1 as it is; Compose's restart lambdas wrap it in updateChangedFlags.
        ProxyUtils.RenderContent(items, record, window, content, (Composer) composer, changed | 1);
        return kotlin.Unit.INSTANCE;
    }
}
