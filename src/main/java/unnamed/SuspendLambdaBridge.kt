/*
 * Runs coroutine bodies written against doResume on Kotlin's SuspendLambda; doResume receives the
 * boxed value, which may hold a failure, so it must check for that itself.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Kotlin's SuspendLambda, with invokeSuspend handed to doResume with the raw result (a failure
 * included), as the minified coroutine bodies expect.
 */
internal abstract class SuspendLambdaBridge(arity: Int, completion: Continuation<Any?>?) :
    SuspendLambda(arity, completion) {
    abstract fun doResume(result: Any?): Any?

    final override fun invokeSuspend(result: Result<Any?>): Any? = doResume(result.value)
}
