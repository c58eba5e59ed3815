/*
 * Keeps an integer count that getValue reads at once, while each change is also published on a
 * shared flow for collectors. The count and its emission change together under the object's lock,
 * and collect and the replay cache read the shared flow directly.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;

/** The subscription count flow: tryEmit sets the count, increment adds to it. */
public final class SubscriptionCountStateFlow implements StateFlow<Integer> {
    private final MutableSharedFlow<Integer> flow;
    private int value;

    public SubscriptionCountStateFlow(int replay, int capacity, int overflow) {
        // The overflow argument counts from one over BufferOverflow's declaration order: 1
        // SUSPEND, 2 DROP_OLDEST, 3 DROP_LATEST.
        flow = SharedFlowKt.MutableSharedFlow(replay, capacity, BufferOverflow.values()[overflow - 1]);
        flow.tryEmit(0);
    }

    public synchronized boolean tryEmit(int count) {
        // The count is stored before the emit, so getValue reflects it even when tryEmit returns
        // false.
        value = count;
        return flow.tryEmit(count);
    }

    public synchronized boolean increment(int delta) {
        // With value 5, increment(-2) stores and emits 3.
        return tryEmit(value + delta);
    }

    @Override
    public synchronized Integer getValue() {
        return value;
    }

    @Override
    public List<Integer> getReplayCache() {
        return flow.getReplayCache();
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Object collect(FlowCollector collector, Continuation continuation) {
        return flow.collect(collector, continuation);
    }
}
