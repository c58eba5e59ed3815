// Stand-in for Compose's Modifier as the UI module types it; every concrete modifier here is one.
package unnamed;

public interface UiModifier extends Modifier {
}
