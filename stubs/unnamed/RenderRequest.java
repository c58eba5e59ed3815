// Stand-in for Compose's AndroidParagraph (its inputs).
package unnamed;

public final class RenderRequest {
    public final TextRenderer renderer;
    public final int maxLines;
    public final boolean ellipsis;
    public final long constraints;

    public RenderRequest(TextRenderer renderer, int maxLines, boolean ellipsis, long constraints) {
        this.renderer = renderer;
        this.maxLines = maxLines;
        this.ellipsis = ellipsis;
        this.constraints = constraints;
    }
}
