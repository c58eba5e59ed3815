/*
 * Exercises coroutine, flow-collector, pool and action helpers, most of which switch their
 * behaviour on a numeric kind argument. Coroutine bodies are launched UNDISPATCHED inside
 * runBlocking, so each runs in the caller up to its first suspension. This lets the tests read
 * state right after start and tell a body that completed from one that suspended. Slot and Cell
 * are minimal subclasses that record what the helpers do to them.
 */
package unnamed

import kotlin.coroutines.*
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.FlowCollector
import org.junit.Assert.*
import org.junit.Test

@Suppress("UNCHECKED_CAST")
class FlowStateHelpersTest {
    /**
     * The body is cast to a suspend block; a body that never suspends returns an already completed
     * Job.
     */
    fun CoroutineScope.start(lambda: Any) =
        launch(start = CoroutineStart.UNDISPATCHED, block = lambda as suspend CoroutineScope.() -> Unit)

    /**
     * Asserts the body did suspend, then joins it so it finishes before the next step.
     */
    suspend fun CoroutineScope.suspendsOnce(lambda: Any) = start(lambda).also { assertTrue(it.isActive) }.join()

    @Test
    fun scopedFlowCollectorKinds() = runBlocking<Unit> {
        val log = mutableListOf<String>()
        val child = Ref.ObjectRef<Any?>()
        val flow = ScopedFlow { v -> log += "+$v"; try { awaitCancellation() } finally { log += "-$v" } }
        // Kind 0 cancels the previous value's job before launching the next, so emitting 1 then 2
        // logs +1, -1, +2; the job for 2 is kept in child and must be cancelled so runBlocking can
        // return.
        ScopedFlowCollector(child, this, flow, FlowCollector<Any?> {}, 0).run { emit(1); emit(2) }
        assertEquals(listOf("+1", "-1", "+2"), log)
        (child.element as Job).cancelAndJoin()

        val node = TrackedNode(true)
        val bind = ScopedFlowCollector(node, object : NodeOwner {}, NodeState("text", 0), object : NodeListener {}, 1)
        val cases = listOf(true to true, true to false, false to true)
        // Kind 1 publishes the node state's text to the binding only when the node is attached and
        // the value is true; the other two cases leave null.
        val bound = cases.map { (attached, on) -> node.attached = attached; bind.emit(on); node.binding?.value }
        assertEquals(listOf("text", null, null), bound)

        val n = InteractionNode()
        val track = ScopedFlowCollector(Ref.IntRef(), Ref.IntRef(), Ref.IntRef(), n, 2)
        fun flags() = listOf(n.pressed, n.hovered, n.focused, n.invalidations)
        // Kind 2: two press starts and one end leave a press open, so pressed stays true;
        // invalidations rise only when a flag flips (press, hover, focus), giving 3, and the
        // unknown value is ignored.
        listOf(PressStart(), PressStart(), PressEnd(), HoverStart(), FocusStart(), "other").forEach { track.emit(it) }
        assertEquals(listOf(true, true, true, 3), flags())
        // Cancel and the two ends each clear a flag, three more flips for 6.
        listOf(PressCancel(), HoverEnd(), FocusEnd()).forEach { track.emit(it) }
        assertEquals(listOf(false, false, false, 6), flags())
    }

    class Slot : PoolSlot() {
        /**
         * allocate succeeds only on a free slot and takes it; free hands back the waiting
         * continuations and empties the list.
         */
        var free = true
        /**
         * Starts with one null entry, which releasing b and c shows the pool skips.
         */
        val waiters = mutableListOf<Continuation<Any?>?>(null)
        override fun allocate(pool: Any?) = free.also { free = false }
        override fun free(pool: Any?): Array<Continuation<Any?>?> = waiters.toTypedArray().also { free = true; waiters.clear() }
    }

    @Test
    fun objectPoolAndIterableView() {
        val pool = object : ObjectPool() {
            override fun createArray() = arrayOfNulls<PoolSlot>(2)
            override fun create() = Slot()
        }
        // createArray gives two slots, filled by the first two acquires.
        val (a, b) = listOf(pool.acquire(), pool.acquire())
        val gate = pool.getGate() // at 2, the in-use count
        // A third acquire grows items from 2 to 4 and puts c at index 2; cursor and the gate both
        // read 3.
        val c = pool.acquire()
        assertSame(c, pool.items[2])
        assertEquals(listOf(4, 3, 3), listOf(pool.items.size, pool.cursor, gate.value))
        // Records whether the pool lock is held when a's waiter is resumed.
        val locked = mutableListOf<Boolean>()
        (a as Slot).waiters += Continuation<Any?>(EmptyCoroutineContext) { locked += Thread.holdsLock(pool) }
        // The waiter runs outside the pool lock; cursor stays 3 because c at index 2 is still
        // taken, while the gate drops to 2.
        pool.release(a)
        assertEquals(listOf(false), locked)
        assertEquals(listOf(3, 2), listOf(pool.cursor, gate.value))
        pool.release(b)
        pool.release(c)
        // Once every slot is free both read 0, and the next acquire reuses the first slot.
        assertEquals(listOf(0, 0), listOf(pool.cursor, gate.value))
        assertSame(a, pool.acquire())

        val source = sequenceOf<Any?>(1, 2, 3, 4, 5)
        val parity = { p: Any? -> (p as Int) % 2 }
        // Kind 0 yields 1 and 2, the first element of each parity; kind 1 maps every element to
        // its parity.
        assertEquals(listOf(1, 2), IterableView(0, parity, source).toList())
        assertEquals(listOf(1, 0, 1, 0, 1), IterableView(1, parity, source).toList())
    }

    @Test
    fun coroutineBodies() = runBlocking<Unit> {
        var key: Offset? = null
        // Records the offset argument, then suspends once through delay(1).
        val press = { _: Any?, b: Any?, c: Any? ->
            key = b as Offset
            suspend { delay(1) }.startCoroutineUninterceptedOrReturn(c as Continuation<Unit>)
        }
        val handle = ScrollStateHolder.MeasureHandle()
        // With 3 the body completes at once: the animator keeps running, the measure handle is
        // asked for a pass and the pending request is cleared.
        val holder = ScrollStateHolder(3, 0, handle).apply { animator.running = true; position.pendingRequest = 1 }
        assertTrue(start(AlphaAnimationCoroutine(holder, 3, null)).isCompleted)
        assertEquals(listOf(true, true, null), listOf(holder.animator.running, handle.requested, holder.position.pendingRequest))
        // With 5 it stops the animator and stores 5 as the position's index.
        start(AlphaAnimationCoroutine(holder, 5, null))
        assertEquals(listOf(false, 5), listOf(holder.animator.running, holder.position.indexState.get()))
        // With third argument 1 or 2 the body suspends once and brings the offset from 40 to 0.
        for (kind in 1..2) {
            holder.offsetAnimation.value = 40f
            suspendsOnce(AlphaAnimationCoroutine(holder, null, kind))
            assertEquals(0f, holder.offsetAnimation.value, 0f)
        }
        // The frame's first value, 42, reaches press as the Offset's packed value.
        suspendsOnce(TimedInvokeLambda(press, PressGestureScope(), Frame(42L, 0L, 1, true, false, false), null, 0))
        assertEquals(42L, key?.packedValue)
        // An index of 2 is not a state the body can resume, so doResume throws.
        assertThrows(IllegalStateException::class.java) { AlphaAnimationCoroutine(holder, null, 1).apply { index = 2 }.doResume(Unit) }
    }

    class Cell(var v: Any?) : MutableValueHolder {
        override fun getValue() = v
        override fun setValue(value: Any?) { v = value }
    }

    @Test
    fun stateOwnerAndSupplierActions() {
        var fallbacks = 0
        val (p, s) = listOf(Cell("p"), Cell("s"))
        // Each invoke clears one holder in turn, p then s, and only once both are null calls the
        // fallback, giving the three states below.
        val reset = StateResetAction({ fallbacks++ }, p, s, 0)
        val states = (1..3).map { reset.invoke(); listOf(p.v, s.v, fallbacks) }
        assertEquals(listOf(listOf(null, "s", 0), listOf(null, null, 0), listOf(null, null, 1)), states)

        val handled = mutableListOf<String>()
        fun entry(name: String) = object : OwnerEntry() { override fun handleOnBackPressed() { handled += name } }
        val owner = OwnerState(null)
        owner.stack.add(entry("top"))
        owner.current = entry("current")
        // Across the two kinds, exactly one back press happens, on the entry in the stack, not on
        // current.
        OwnerCleanupAction(owner, 1).invoke()
        OwnerCleanupAction(owner, 0).invoke()
        assertEquals(listOf("top"), handled)

        val layout = LayoutStateHolder().apply { state.coordinates = "xy"; state.layoutResult = "layout" }
        // Kinds 0 and 1 supply the coordinates, kind 2 the layout result.
        assertEquals(listOf("xy", "xy", "layout"), (0..2).map { StateValueSupplier(layout, it).value })
    }
}
