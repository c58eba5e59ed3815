// Stand-in for the Compose lazy list state pieces AlphaAnimationCoroutine drives (scroll position, item animator, remeasure, offset animation, spring spec, animateTo).
package unnamed

import kotlin.coroutines.Continuation
import kotlin.math.abs
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay

class IntCell(private var value: Int) {
    fun get() = value

    fun set(value: Int) {
        this.value = value
    }
}

class ScrollStateHolder(index: Int, offset: Int, val measureHandle: MeasureHandle?) {
    val position = Position(IntCell(index), IntCell(offset))
    val animator = Animator()
    val offsetAnimation = Animatable(0f)

    class Position(val indexState: IntCell, val offsetState: IntCell) {
        var pendingRequest: Any? = null

        fun update(index: Int, offset: Int) {
            indexState.set(index)
            offsetState.set(offset)
        }
    }

    /** Item placement animations; reset stops them. */
    class Animator {
        var running = false

        fun reset() {
            running = false
        }
    }

    class MeasureHandle {
        var requested = false

        fun remeasure() {
            requested = true
        }
    }

    class Animatable(var value: Float)
}

class SpecFactory(val flags: Int, val threshold: Float) {
    companion object {
        fun springOf(flags: Int, threshold: Float) = SpecFactory(flags, threshold)
    }
}

object AnimationRunner {
    const val FRAME_MS = 16L

    /** Snaps within the spring's threshold, else moves the value to target after one frame (suspending). */
    fun animateTo(animation: ScrollStateHolder.Animatable, target: Float, spec: SpecFactory, cont: Continuation<Any?>): Any? {
        if (abs(animation.value - target) < spec.threshold) {
            animation.value = target
            return Unit
        }
        // Compose's Animatable.animateTo steps the value along the spring on every frame; here it
        // jumps to target in one step.
        return suspend {
            delay(FRAME_MS)
            animation.value = target
        }.startCoroutineUninterceptedOrReturn(cont)
    }
}
