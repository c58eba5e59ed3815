/*
 * Runs one of three suspendable bodies, chosen by kind, against a ScrollStateHolder. Kind 0 moves
 * the owner's scroll position straight to a target item with zero offset. Kind 1 and kind 2
 * animate the owner's offset animation back to 0 with a spring. invoke always makes a fresh copy
 * through createCopy and then drives that copy's doResume, so a resume label kept on one instance
 * is never shared between calls.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class AlphaAnimationCoroutine : CoroutineLambda, (Any?, Any?) -> Any? {
    /**
     * Fixed at construction and passed on to every copy; it picks the body in createCopy, invoke
     * and doResume.
     */
    val kind: Int
    val owner: ScrollStateHolder
    /**
     * For kind 0 this is the target item index. For kinds 1 and 2 it is the resume label: 0 means
     * not started, 1 means resumed after animateTo suspended.
     */
    var index: Int = 0

    constructor(owner: ScrollStateHolder, index: Int, continuation: Continuation<Any?>?) : super(2, continuation) {
        kind = 0
        this.owner = owner
        this.index = index
    }

    constructor(owner: ScrollStateHolder, continuation: Continuation<Any?>?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.owner = owner
    }

    /**
     * The value argument is ignored. Any kind other than 0 or 1 produces a kind 2 copy.
     */
    override fun createCopy(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return when (kind) {
            0 -> AlphaAnimationCoroutine(owner, index, completion)
            1 -> AlphaAnimationCoroutine(owner, completion, 1)
            else -> AlphaAnimationCoroutine(owner, completion, 2)
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return when (kind) {
            // The kind 0 body never suspends, so its result is replaced with Unit.
            0 -> {
                (createCopy(completion as Continuation<Any?>, scope) as AlphaAnimationCoroutine).doResume(Unit)
                Unit
            }
            1 -> (createCopy(completion as Continuation<Any?>, scope) as AlphaAnimationCoroutine).doResume(Unit)
            else -> (createCopy(completion as Continuation<Any?>, scope) as AlphaAnimationCoroutine).doResume(Unit)
        }
    }

    override fun doResume(result: Any?): Any? {
        when (kind) {
            0 -> {
                ResultBridge.throwOnFailure(result)
                val target = index
                val position = owner.position
                // The animator is reset only when the position really changes. At item 3 with
                // offset 0 and target 3 there is no reset; at item 3 with offset 12 there is.
                if ((position.indexState as IntCell).get() != target || (position.offsetState as IntCell).get() != 0) {
                    owner.animator.reset()
                }
                // The update and the clearing of the pending request run even when nothing
                // changed.
                position.update(target, 0)
                position.pendingRequest = null
                owner.measureHandle?.remeasure()
                return Unit
            }
            1 -> {
                // Label 1 means animateTo suspended earlier and has now resumed this instance with
                // its result. Any other nonzero label is rejected.
                if (index != 0) {
                    if (index != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultBridge.throwOnFailure(result)
                } else {
                    ResultBridge.throwOnFailure(result)
                    val animation = owner.offsetAnimation
                    val spec = SpecFactory.springOf(1, 0.5f)
                    // The label is set before the call so that a later resume lands in the branch
                    // above.
                    index = 1
                    // If animateTo completes without suspending, execution falls through and
                    // returns Unit at once.
                    if (AnimationRunner.animateTo(animation, 0.0f, spec, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            else -> {
                // This branch is identical to the kind 1 body.
                if (index != 0) {
                    if (index != 1) {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultBridge.throwOnFailure(result)
                } else {
                    ResultBridge.throwOnFailure(result)
                    val animation = owner.offsetAnimation
                    val spec = SpecFactory.springOf(1, 0.5f)
                    index = 1
                    if (AnimationRunner.animateTo(animation, 0.0f, spec, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
        }
    }
}
