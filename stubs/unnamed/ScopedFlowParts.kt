// Stand-in for the Compose and kotlinx internals ScopedFlowCollector uses: transformLatest's launch, text-input binding, interaction tracking.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ChildCancellation(message: String, val kind: Int) : CancellationException(message)

object LaunchCalls {
    /** An UNDISPATCHED launch; bit 0 of the mask means the context was left out. */
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context, CoroutineStart.UNDISPATCHED, block)
}

class ScopedFlow(val transform: suspend FlowCollector<Any?>.(Any?) -> Unit)

/** Runs the flow's transform for one value. */
class TransformBlock(val flow: ScopedFlow, val collector: FlowCollector<Any?>, val value: Any?, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = flow.transform(collector, value)
}

class NodeState(var value: Any?, val options: Any?) {
    fun snapshot() = value
}

class TrackedNode(var attached: Boolean) {
    var binding: NodeBinding? = null

    fun isAttached() = attached
}

interface NodeOwner

interface NodeListener

/** The input session a node is bound to. */
class NodeBinding(val owner: NodeOwner, val value: Any?, val listener: NodeListener, val options: Any?) {
    companion object {
        fun bind(owner: NodeOwner, node: TrackedNode, value: Any?, listener: NodeListener, options: Any?) {
            node.binding = NodeBinding(owner, value, listener, options)
        }

        fun unbind(node: TrackedNode) {
            node.binding = null
        }
    }
}

class PressStart
class PressEnd
class PressCancel
class HoverStart
class HoverEnd
class FocusStart
class FocusEnd

class InteractionNode {
    var pressed = false
    var hovered = false
    var focused = false
    var invalidations = 0
}

object NodeUpdates {
    fun invalidate(node: InteractionNode) {
        node.invalidations++
    }
}
