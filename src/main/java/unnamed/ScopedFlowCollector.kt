/*
 * Implements one FlowCollector whose emit behaviour is chosen by kind, with four untyped slots
 * cast differently for each kind. Kind 0 keeps only the latest emission running: it cancels and
 * joins the previous job held in a shared Ref, then launches a new TransformBlock in the given
 * scope. Kind 1 binds or unbinds a tracked node according to a boolean. Kind 2 counts interaction
 * start and end events and pushes the pressed, hovered and focused flags onto a node, invalidating
 * it only when a flag changed.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

class ScopedFlowCollector(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Slots: first is a Ref holding the current Job, second is the scope, third is the
            // ScopedFlow and fourth is the downstream collector.
            0 -> {
                // The previous child is cancelled and awaited before the next one starts
                val previous = (first as Ref.ObjectRef<Any?>).element as Job?
                if (previous != null) {
                    previous.cancel(ChildCancellation("Child of the scoped flow was cancelled", 0))
                    // join waits until the cancelled child has finished, so two children never run
                    // at once.
                    previous.join()
                }
                (first as Ref.ObjectRef<Any?>).element = LaunchCalls.launch(
                    second as CoroutineScope,
                    null,
                    TransformBlock(third as ScopedFlow, fourth as FlowCollector<Any?>, value, null),
                    1
                )
            }
            1 -> {
                val enabled = value as Boolean
                val state = third as NodeState
                val node = first as TrackedNode
                // The node is bound only when the value is true and the node is attached.
                // Otherwise it is unbound.
                if (enabled && node.isAttached()) {
                    NodeBinding.bind(second as NodeOwner, node, state.snapshot(), fourth as NodeListener, state.options)
                } else {
                    NodeBinding.unbind(node)
                }
            }
            else -> {
                // The counters live in Refs that outlive this call and persist across emissions.
                // Other event types leave the counts unchanged, but the flags are still
                // recomputed.
                val focusCount = third as Ref.IntRef
                val hoverCount = second as Ref.IntRef
                val pressCount = first as Ref.IntRef
                when (value) {
                    is PressStart -> pressCount.element++
                    is PressEnd -> pressCount.element--
                    is PressCancel -> pressCount.element--
                    is HoverStart -> hoverCount.element++
                    is HoverEnd -> hoverCount.element--
                    is FocusStart -> focusCount.element++
                    is FocusEnd -> focusCount.element--
                }

                // Two PressStart events followed by one PressEnd leave the count at 1, so the node
                // is still pressed.
                val isPressed = pressCount.element > 0
                val isHovered = hoverCount.element > 0
                val isFocused = focusCount.element > 0

                val node = fourth as InteractionNode
                var isChanged = false
                if (node.pressed != isPressed) {
                    node.pressed = isPressed
                    isChanged = true
                }
                if (node.hovered != isHovered) {
                    node.hovered = isHovered
                    isChanged = true
                }
                if (node.focused != isFocused) {
                    node.focused = isFocused
                    isChanged = true
                }

                // invalidate runs at most once per emission, however many flags changed.
                if (isChanged) {
                    NodeUpdates.invalidate(node)
                }
            }
        }
    }
}
