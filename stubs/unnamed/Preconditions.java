// Stand-in for kotlin TypeIntrinsics' function-arity check.
package unnamed;

public final class Preconditions {
    public static void checkArg(int arity, Object function) {
        kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
