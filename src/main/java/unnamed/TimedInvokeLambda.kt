/*
 * Runs one suspending call as a two-argument coroutine lambda. invoke makes a fresh copy bound to
 * the given continuation and resumes it. The copy calls the stored invoker once, passing the press
 * scope, an Offset built from the change's packed value, and itself as the continuation. The state
 * field decides what a later resume does: state 0 makes the call, state 1 only rethrows a failed
 * result, and any other state is an error.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class TimedInvokeLambda(
    val invoker: (Any?, Any?, Any?) -> Any?,
    val pressScope: PressGestureScope,
    val change: Frame,
    completion: Continuation<Any?>?,
    val variant: Int
) : CoroutineLambda(2, completion), (Any?, Any?) -> Any? {

    var state = 0

    override fun createCopy(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        // Variant values 0 and 1 are kept and every other value becomes 2, so variant 5 is copied
        // as 2. The value argument is not used.
        val copy = when (variant) {
            0 -> 0
            1 -> 1
            else -> 2
        }
        return TimedInvokeLambda(invoker, pressScope, change, completion, copy)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The cast scope is only handed to createCopy, which ignores it, so the copy starts in
        // state 0 with the invoker's arguments unchanged.
        val scope = p1 as CoroutineScope?
        return (createCopy(p2 as Continuation<Any?>?, scope) as TimedInvokeLambda).doResume(Unit)
    }

    override fun doResume(input: Any?): Any? {
        var out: Any? = Unit
        val waiting = COROUTINE_SUSPENDED

        when (state) {

            0 -> {
                input.let { ResultBridge.throwOnFailure(it) }

                val offset = Offset(change.packed)

                // Set before calling the invoker, so a resume after suspension lands in state 1
                // and ends there.
                state = 1

                // Only a suspension is passed up; otherwise the invoker's result is dropped and
                // Unit is returned.
                if (invoker.invoke(pressScope, offset, this) === waiting) {
                    out = waiting
                }
            }

            1 -> {
                // A resume after the invoker suspended ends here: a failure is rethrown, and
                // otherwise Unit is returned.
                input.let { ResultBridge.throwOnFailure(it) }
            }

            else -> {
                error(
                    "call to 'resume' before 'invoke' with coroutine"
                )
            }
        }

        return out
    }
}
