// Stand-in for Compose's MutableInteractionSource: one identity the elements given it share.
package unnamed;

public final class MutableInteractionSource {
}
