// Stand-in for Compose's MutableState.
package unnamed;

public interface MutableValueHolder extends ValueHolder, cv0 {
    @Override
    Object getValue();

    @Override
    void setValue(Object value);
}
