// Stand-in for the Compose gesture pieces TimedInvokeLambda uses: the press scope and the boxed Offset.
package unnamed

/**
 * Has no awaitRelease or tryAwaitRelease, which Compose's PressGestureScope provides.
 */
class PressGestureScope

class Offset(val packedValue: Long)
