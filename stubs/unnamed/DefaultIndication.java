// Stand-in for Compose's DefaultDebugIndication.
package unnamed;

public final class DefaultIndication implements IndicationInstance {
    public static final DefaultIndication INSTANCE = new DefaultIndication();

    /**
     * Empty here, unlike Compose's DefaultDebugIndication, which draws an overlay while pressed or
     * hovered.
     */
    private DefaultIndication() {
    }
}
