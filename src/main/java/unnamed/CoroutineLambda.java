/*
 * Adapts suspend lambdas to subclasses that implement a single copy method. Both create overloads
 * route to createCopy, and the no-argument form passes null as the value, so one factory serves
 * both arities.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A suspend lambda: createCopy is create with the arguments swapped, doResume is invokeSuspend. */
public abstract class CoroutineLambda extends SuspendLambdaBridge {
    public CoroutineLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract Continuation<Object> createCopy(Continuation<Object> completion, Object value);

    @Override
    public Continuation create(Object value, Continuation completion) {
        return createCopy(completion, value);
    }

    @Override
    public Continuation create(Continuation completion) {
        return createCopy(completion, null);
    }
}
