/*
 * A MutableList backed by an ArrayList. AbstractMutableList derives add, remove, iteration and
 * listIterator from the five overridden methods, so every change goes through items.
 */
package unnamed;

import java.util.ArrayList;

/** The entries of an OwnerState, oldest first. */
public final class OwnerStack extends kotlin.collections.AbstractMutableList<Object> {
    private final ArrayList<Object> items = new ArrayList<>();

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public Object set(int index, Object element) {
        return items.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        items.add(index, element);
    }

    @Override
    public Object removeAt(int index) {
        return items.remove(index);
    }
}
