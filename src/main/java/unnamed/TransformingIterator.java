/*
 * Iterates an IterableView lazily: the transform runs on each next call, not up front.
 */
package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Iterator of the other IterableView kinds: the source sequence mapped by the transform. */
public final class TransformingIterator implements Iterator<Object> {
    private final Iterator<Object> items;

    @SuppressWarnings("unchecked")
    public TransformingIterator(IterableView view) {
        // The view's source must be a Sequence, or construction throws ClassCastException.
        items = SequencesKt.map((Sequence<Object>) view.source, view.transform).iterator();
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
