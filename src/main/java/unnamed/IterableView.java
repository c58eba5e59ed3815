/*
 * Supplies iterators for a lazy Sequence, with the strategy picked by kind. Kind 0 stacks two
 * DistinctIterator layers over the source sequence, and only the outer layer receives transform.
 * Any other kind passes the whole view to TransformingIterator.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class IterableView implements Sequence {
    public final int kind;
    public final Object source;
    public final Function1 transform;

    public IterableView(int kind, Function1 transform, Object source) {
        this.kind = kind;
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        // Kind 0 requires a Sequence source, otherwise the cast throws. Other kinds hand this view
        // to TransformingIterator.
        switch (this.kind) {
            case 0: {
                Sequence sourceSequence = (Sequence) source;
                DistinctIterator inner = new DistinctIterator(sourceSequence);
                // The inner iterator gets no transform, so transform is attached only at the outer
                // layer.
                return new DistinctIterator(inner, transform);
            }
            default:
                return new TransformingIterator(this);
        }
    }
}
