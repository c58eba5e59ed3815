// Stand-in for the Compose gesture pieces TimedInvokeLambda uses: the press scope, the pointer change and the boxed Offset.
package unnamed

class k91

class r81(val c: Long)

class xz0(val packedValue: Long)
