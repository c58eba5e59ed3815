package unnamed;

import java.util.Iterator;
import kotlin.sequences.SequencesKt;

/** Iterator of IterableView kind 0: a source's items, or an inner iterator's items distinct by a key. */
public final class j00 implements Iterator<Object> {
    private final Iterator<Object> items;

    public j00(r50 source) {
        items = source.iterator();
    }

    public j00(j00 inner, eq0 key) {
        items = SequencesKt.distinctBy(SequencesKt.asSequence(inner), key).iterator();
    }

    @Override
    public boolean hasNext() {
        return items.hasNext();
    }

    @Override
    public Object next() {
        return items.next();
    }
}
