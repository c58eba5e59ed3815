package unnamed;

/** A composable content or factory taking two arguments: a Function2. */
public interface ContextSource extends Callback2 {
}
