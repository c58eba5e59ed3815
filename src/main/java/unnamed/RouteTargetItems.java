/*
 * Draws one route-target row: it opens a full-width clickable row node tagged with the target's
 * key through startRow, adds the label text and a switch tagged the same way, then closes that
 * node.
 */
package unnamed;

/** The route-target row: the app's id (marked when selected and when it is this app) and its routing switch. */
public final class RouteTargetItems {
    public static void item(RouteTarget target, boolean selected, boolean self, Callback0 onClick, Callback1 onToggle,
            Boolean routed, boolean enabled, UiComposer composer, int changed, int mask) {
        Modifier row = androidx.compose.ui.platform.TestTagKt.testTag(
                androidx.compose.foundation.layout.SizeKt.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F), "route-target:" + target.stateKey);
        RoutingOptionViews.startRow(composer, androidx.compose.foundation.FoundationModifiersKt.clickableSemantics(row,
                enabled, null, null, onClick, 6));
        // The selected mark is added only when selected is true, and the suffix only when self is
        // true; both can appear together.
        Texts.text((selected ? "\u2713 " : "") + target.identifier
                + (self ? " (\u044d\u0442\u043e \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435)" : ""),
                null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        // The switch is checked only for Boolean.TRUE, so a null routed shows unchecked; its
        // callback ignores the new checked value and hands the target to onToggle.
        Controls.toggle(Boolean.TRUE.equals(routed), checked -> onToggle.invoke(target),
                androidx.compose.ui.platform.TestTagKt.testTag(EmptyModifier.INSTANCE, "route-switch:" + target.stateKey), enabled, null,
                composer, 0, 48);
        composer.endGroup(true);
    }
}
