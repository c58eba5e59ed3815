// Stand-in for Compose's ResolvedTextDirection.
package unnamed;

public enum TextCursor {
    LTR,
    RTL
}
