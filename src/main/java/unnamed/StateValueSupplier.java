/*
 * An Action with no arguments that reads a LayoutStateHolder's state each time getValue runs. The
 * index fixed at construction picks the field: 0 and 1 return coordinates, and any other index
 * returns layoutResult.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class StateValueSupplier extends Lambda<Object> implements Action {
    public final int index;
    public final LayoutStateHolder owner;

    public StateValueSupplier(LayoutStateHolder owner, int index) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object getValue() {
        LayoutStateHolder holder = this.owner;
        switch (this.index) {
            case 0:
                return holder.state.coordinates;
            case 1:
                return holder.state.coordinates;
            default:
                return holder.state.layoutResult;
        }
    }
}
