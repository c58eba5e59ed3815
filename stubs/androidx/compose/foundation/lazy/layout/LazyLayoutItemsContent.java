// Stand-in for Compose's LazyLayout content: each item of the window composed in a group keyed by its index.
package androidx.compose.foundation.lazy.layout;

import java.util.List;
import kotlin.jvm.functions.Function2;

import unnamed.Action;
import unnamed.Callback3;
import unnamed.Composer;
import unnamed.LazyItemState;
import unnamed.ScopeRecord;
import unnamed.UpdatedState;

public final class LazyLayoutItemsContent implements Callback3 {
    private final LazyItemState window;
    private final ScopeRecord record;
    private final Function2 content;
    private final UpdatedState items;

    public LazyLayoutItemsContent(LazyItemState window, ScopeRecord record, Function2 content, UpdatedState items) {
        this.window = window;
        this.record = record;
        this.content = content;
        this.items = items;
    }

    @Override
    public Object invoke(Object registry, Object composer, Object changed) {
        Composer c = (Composer) composer;
        List list = (List) ((Action) items.value).getValue();
        record.composed.clear();
        for (int i = window.first; i < Math.min(list.size(), window.first + window.count); i++) {
            // registry is ignored and items are keyed by index; Compose keys items by their key
            // and gives each one its own saveable state.
            c.startGroup(i);
            content.invoke(list.get(i), c);
            c.endGroup(false);
            record.composed.add(i);
        }
        return kotlin.Unit.INSTANCE;
    }
}
