package unnamed;

/** kotlin.sequences.Sequence under its minified name. */
public interface hl1 extends kotlin.sequences.Sequence<Object> {
}
