// Stand-in for LazyLayout's prefetch state: the window of items to compose.
package unnamed;

public final class LazyItemState {
    public int first;
    public int count;

    public LazyItemState(int first, int count) {
        this.first = first;
        this.count = count;
    }
}
