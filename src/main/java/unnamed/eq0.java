package unnamed;

/** The key selector of IterableView kind 0. */
public interface eq0 extends v80 {
}
