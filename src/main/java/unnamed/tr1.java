package unnamed;

import kotlin.coroutines.Continuation;

/** A suspend lambda under its minified name: b is create (arguments swapped), o invokeSuspend. */
public abstract class tr1 extends SuspendLambdaBridge implements nt {
    public tr1(int arity, nt completion) {
        super(arity, completion);
    }

    public abstract nt b(nt completion, Object value);

    @Override
    public Continuation create(Object value, Continuation completion) {
        return b(nt.of(completion), value);
    }

    @Override
    public Continuation create(Continuation completion) {
        return b(nt.of(completion), null);
    }
}
