package unnamed;

/** The source sequence of IterableView kind 0. */
public interface r50 extends hl1 {
}
