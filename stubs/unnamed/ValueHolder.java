// Stand-in for Compose's State.
package unnamed;

public interface ValueHolder {
    Object getValue();
}
