// Stand-in for Compose's Composer: a positional slot table whose node groups hold Views.
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Composer {
    public int keyHash;
    public int compoundKeyHash;
    public boolean inserting;
    final UiComposition composition;
    final Context context;
    final Map<Object, Object> provided = new HashMap<>();
    Group cur;
    boolean composing, dirty;

    Composer(UiComposition composition, Context context) {
        this.composition = composition;
        this.context = context;
    }

    /** A group: key, slots, child groups (matched by position), and for a node group its View. */
    static final class Group {
        final int key;
        final Group parent;
        final boolean isNode;
        final List<Object> slots = new ArrayList<>();
        final List<Group> kids = new ArrayList<>();
        View node;
        RestartScope scope;
        int hash, slot, kid;
        boolean ins;

        Group(int key, Group parent, boolean isNode) {
            this.key = key;
            this.parent = parent;
            this.isNode = isNode;
        }
    }

    public void startGroup(int key) {
        open(key, false);
    }

    public void startNode() {
        open(125, true);
    }

    public void startRestartGroup(int key) {
        open(key, false);
        if (cur.scope == null) {
            cur.scope = new RestartScope(this, cur);
        }
    }

    public RestartScope endRestartGroup() {
        RestartScope scope = cur.scope;
        endGroup(false);
        return scope;
    }

    /** Opens the child at the parent's position, replacing a missing or differently keyed one. */
    private void open(int key, boolean isNode) {
        Group p = cur;
        Group g = p.kid < p.kids.size() ? p.kids.get(p.kid) : null;
        // A key mismatch replaces the group, losing its slots and node; Compose may first find a
        // sibling with that key and move it.
        boolean ins = g == null || g.key != key || g.isNode != isNode;
        if (ins) {
            p.kids.subList(p.kid, Math.min(p.kid + 1, p.kids.size())).clear();
            p.kids.add(p.kid, g = new Group(key, p, isNode));
        }
        p.kid++;
        g.slot = g.kid = 0;
        g.ins = ins;
        g.hash = Integer.rotateLeft(p.hash, 3) ^ key;
        enter(g);
    }

    private void enter(Group g) {
        cur = g;
        inserting = g.ins;
        keyHash = compoundKeyHash = g.hash;
    }

    /** Closes the open group, dropping what this pass did not reach. */
    public void endGroup(boolean isNode) {
        Group g = cur;
        g.kids.subList(g.kid, g.kids.size()).clear();
        g.slots.subList(g.slot, g.slots.size()).clear();
        if (g.isNode) {
            attach(g);
        }
        cur = g.parent;
        if (cur != null) {
            enter(cur);
        }
    }

    public void createNode(NodeConstructor constructor) {
        cur.node = constructor.create(context);
    }

    public void reuseNode() {
        if (cur.node == null) {
            throw new IllegalStateException("no node to reuse");
        }
    }

    /** Opens a leaf's node group and returns its View; closed by endGroup(true). */
    View startLeaf(NodeConstructor constructor, Modifier modifier) {
        UiModifier materialized = ComposeUtils.materializeModifier(this,
                modifier == null ? EmptyModifier.INSTANCE : modifier);
        startNode();
        if (inserting) {
            createNode(constructor);
        } else {
            reuseNode();
        }
        RuntimeHelpers.set(this, NodeOps.SET_MODIFIER, materialized);
        return cur.node;
    }

    public View currentNode() {
        Group g = cur;
        while (!g.isNode) {
            g = g.parent;
        }
        return g.node;
    }

    /** A ViewGroup node shows its child nodes in order; a text node shows their texts (an EditText as hint). */
    private static void attach(Group g) {
        List<View> views = new ArrayList<>();
        collect(g, views);
        if (g.node instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) g.node;
            for (int i = 0; i < views.size(); i++) {
                View v = views.get(i);
                if (parent.getChildAt(i) != v) {
                    if (v.getParent() != null) {
                        ((ViewGroup) v.getParent()).removeView(v);
                    }
                    parent.addView(v, i);
                }
            }
            while (parent.getChildCount() > views.size()) {
                parent.removeViewAt(views.size());
            }
        } else if (g.node instanceof TextView && !views.isEmpty()) {
            StringBuilder text = new StringBuilder();
            for (View v : views) {
                text.append(((TextView) v).getText());
            }
            if (g.node instanceof EditText) {
                ((EditText) g.node).setHint(text);
            } else {
                ((TextView) g.node).setText(text);
            }
        }
    }

    private static void collect(Group g, List<View> out) {
        for (Group k : g.kids) {
            if (!k.isNode) {
                collect(k, out);
            } else if (k.node != null) {
                out.add(k.node);
            }
        }
    }

    public Object rememberedValue() {
        Group g = cur;
        if (inserting) {
            return EmptyMarker.INSTANCE;
        }
        if (g.slot == g.slots.size()) {
            g.slots.add(EmptyMarker.INSTANCE);
        }
        return g.slots.get(g.slot++);
    }

    public Object getRemembered() {
        return rememberedValue();
    }

    public void updateRememberedValue(Object value) {
        Group g = cur;
        if (inserting) {
            g.slots.add(value);
            g.slot++;
        } else {
            g.slots.set(g.slot - 1, value);
        }
    }

    public void setRemembered(Object value) {
        updateRememberedValue(value);
    }

    public boolean changed(Object value) {
        if (CommonUtils.areEqual(rememberedValue(), value)) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    public boolean hasChanged(Object value) {
        return changed(value);
    }

    public boolean changedInstance(Object value) {
        if (rememberedValue() == value) {
            return false;
        }
        updateRememberedValue(value);
        return true;
    }

    /** False: state reads are not tracked per group, so every group runs. */
    public boolean skipping() {
        return false;
    }

    public boolean canSkip() {
        return skipping();
    }

    public void skipToGroupEnd() {
        cur.slot = cur.slots.size();
        cur.kid = cur.kids.size();
    }

    public void skipGroup() {
        skipToGroupEnd();
    }

    /** The value last provided for local, else its default (IndicationFactory) or null. */
    public Object consume(Object local) {
        // One flat map, not scoped to groups as Compose's composition locals are.
        if (provided.containsKey(local)) {
            return provided.get(local);
        }
        return local instanceof IndicationFactory ? ((IndicationFactory) local).defaultValue : null;
    }

    /** Returns the previous value, which the caller provides back to restore it. */
    public Object provide(Object local, Object value) {
        Object previous = consume(local);
        provided.put(local, value);
        return previous;
    }

    public LocalsMap getLocals() {
        return new LocalsMap(new HashMap<>(provided));
    }

    public Context getContext() {
        return context;
    }

    void run(Group root, Callback2 content) {
        root.slot = root.kid = 0;
        begin(root);
        try {
            content.invoke(this, 0);
            endGroup(true);
        } finally {
            composing = false;
            UiComposition.current = null;
        }
        root.ins = false;
    }

    /** Re-runs the scope's block in place, then re-attaches the enclosing node's Views. */
    void restart(RestartScope scope) {
        Group p = scope.group.parent;
        for (Group g = scope.group; g.parent != null; g = g.parent) {
            if (scope.block == null || !g.parent.kids.contains(g)) {
                return;
            }
        }
        if (composing) {
            dirty = true;
            return;
        }
        // Re-runs the block at once; Compose's invalidate only schedules the scope for the
        // recomposer's next pass.
        p.kid = p.kids.indexOf(scope.group);
        p.ins = false;
        begin(p);
        try {
            scope.block.invoke(this, 1);
        } finally {
            composing = false;
            UiComposition.current = null;
            cur = null;
        }
        while (!p.isNode) {
            p = p.parent;
        }
        attach(p);
        if (dirty) {
            composition.compose();
        }
    }

    private void begin(Group g) {
        composing = true;
        UiComposition.current = composition;
        enter(g);
    }
}
