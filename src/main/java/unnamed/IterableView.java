package unnamed;

import java.util.Iterator;

public final class IterableView implements hl1 {
    public final int kind;
    public final Object source;
    public final v80 transform;

    public IterableView(int kind, v80 transform, Object source) {
        this.kind = kind;
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        // Kind 0 requires an r50 source and an eq0 transform, otherwise the casts throw. Other
        // kinds hand this view to k90.
        switch (this.kind) {
            case 0: {
                r50 sourceSequence = (r50) source;
                j00 inner = new j00(sourceSequence);
                eq0 mapper = (eq0) transform;
                return new j00(inner, mapper);
            }
            default:
                return new k90(this);
        }
    }
}
