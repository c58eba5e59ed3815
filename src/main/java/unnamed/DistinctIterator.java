/*
 * Builds one iterator in either of two ways: straight over a Sequence, or over another
 * DistinctIterator filtered by distinctBy. distinctBy keeps the first item for each key and
 * remembers the keys already seen. Items are pulled lazily, so the inner iterator advances only as
 * next is called.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Iterator of IterableView kind 0: a source's items, or an inner iterator's items distinct by a key. */
public final class DistinctIterator implements Iterator<Object> {
    private final Iterator<Object> items;

    public DistinctIterator(Sequence<Object> source) {
        items = source.iterator();
    }

    public DistinctIterator(DistinctIterator inner, Function1<Object, Object> key) {
        // With key = length, inner items "a", "bb", "c" give "a", "bb", since "c" repeats length
        // 1.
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
