package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class TimedInvokeLambda(
    val invoker: y80,
    val target: k91,
    val settings: r81,
    completion: nt?,
    val variant: Int
) : tr1(2, completion), x80 {

    var state = 0

    override fun b(completion: nt?, value: Any?): nt {
        // Any variant other than 0 or 1 is copied as 2.
        val copy = when (variant) {
            0 -> 0
            1 -> 1
            else -> 2
        }
        return TimedInvokeLambda(invoker, target, settings, completion, copy)
    }

    override fun j(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        return (b(p2 as nt?, scope) as TimedInvokeLambda).o(Unit)
    }

    override fun o(input: Any?): Any? {
        var out: Any? = Unit
        val cache = settings
        val call = target
        val factory = invoker
        val waiting = COROUTINE_SUSPENDED

        when (state) {

            0 -> {
                input.let { xj0.D(it) }

                val newSelected = cache.c

                val key = xz0(newSelected)

                // Set before calling g, so a resume after suspension lands in state 1 and ends
                // there.
                state = 1

                // Only a suspension is passed up; otherwise the result of g is dropped and Unit
                // is returned.
                if (factory.g(call, key, this) === waiting) {
                    out = waiting
                }
            }

            1 -> {
                input.let { xj0.D(it) }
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
