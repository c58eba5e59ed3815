// Stand-in for Compose's Modifier (UI module type).
package unnamed;

public interface UiModifier extends Modifier {
}
