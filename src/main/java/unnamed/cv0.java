package unnamed;

/** A mutable state under its minified name. */
public interface cv0 {
    Object getValue();

    void setValue(Object value);
}
