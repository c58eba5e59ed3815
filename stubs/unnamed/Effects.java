// Stand-in for Compose's SideEffect: the stand-in applies at once, so the effect runs now.
package unnamed;

public final class Effects {
    public static void sideEffect(Action effect, Composer composer) {
        effect.getValue();
    }
}
