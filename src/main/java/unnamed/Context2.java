package unnamed;

/** The element transform that appendElement applies: a Function1. */
public interface Context2 extends Callback1 {
}
