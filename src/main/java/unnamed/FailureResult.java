/*
 * Wraps the Throwable that ended a block; exception is set once in the constructor.
 */
package unnamed;

/** The failed outcome of a runCatching block. */
public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
