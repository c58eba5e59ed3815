// Stand-in for Compose's Composition: composes a content into a ViewGroup.
package unnamed;

import android.view.ViewGroup;

public final class UiComposition {
    /** The composition now composing; state reads subscribe it. */
    static UiComposition current;
    final UiComposer composer;
    final Composer.Group root = new Composer.Group(0, null, true);
    final Callback2 content;

    public UiComposition(ViewGroup root, Callback2 content) {
        this.composer = new UiComposer(this, root.getContext());
        this.root.node = root;
        this.root.ins = true;
        this.content = content;
    }

    /** Composes or recomposes; a pass asked for while composing runs right after. */
    public void compose() {
        if (composer.composing) {
            composer.dirty = true;
            return;
        }
        do {
            composer.dirty = false;
            composer.run(root, content);
        } while (composer.dirty);
    }
}
