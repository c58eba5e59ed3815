// Stand-in for Compose's MutableState.
package unnamed;

public interface MutableValueHolder extends ValueHolder {
    @Override
    Object getValue();

    void setValue(Object value);
}
