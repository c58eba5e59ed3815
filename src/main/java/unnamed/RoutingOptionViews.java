/*
 * Builds rows of the routing-options panel directly on the composer: startRow opens a horizontal
 * row node that callers fill with children and close with endGroup(true), and modeOption uses it
 * for one mode choice inside a restart group.
 */
package unnamed;

/** Small composables of the routing-options panel. */
public final class RoutingOptionViews {
    /**
     * Unboxes the state's value, so a state holding null throws NullPointerException here.
     */
    public static boolean readFlag(MutableValueHolder state) {
        return (Boolean) state.getValue();
    }

    /** One mode choice: a clickable row whose mark shows whether option is the current mode. */
    public static void modeOption(String label, AppRoutingMode option, AppRoutingMode current, boolean enabled,
            Callback1 onSelect, UiComposer composer, int changed) {
        composer.startRestartGroup(-1254380143);
        // Each row captures its own option, so clicking a row selects the mode that row shows.
        Callback0 onClick = () -> onSelect.invoke(option);
        startRow(composer, androidx.compose.foundation.FoundationModifiersKt.clickableSemantics(
                androidx.compose.foundation.layout.SizeKt.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F), enabled, null, null, onClick, 6));
        Texts.text((option == current ? "\u25cf " : "\u25cb ") + label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                0, 0, null, composer, 0, 0, 131070);
        composer.endGroup(true);
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // When the composer returns a scope, its block gets this call's arguments, so a
            // restart reruns the option with the same inputs.
            scope.block = new AppRoutingSection(label, option, current, enabled, onSelect, changed);
        }
    }

    /** Opens a row node carrying modifier; the caller closes it with endGroup(true). */
    static void startRow(UiComposer composer, Modifier modifier) {
        RowPolicy policy = RowLayout.measurePolicy(Arrangements.START, LayoutDefaults.CENTER_VERTICALLY, composer, 48);
        UiModifier materialized = ComposeUtils.materializeModifier(composer, modifier);
        composer.startNode();
        // A node is created while inserting and reused on recomposition; either way, the policy
        // and the modifier are then set on it.
        if (composer.inserting) {
            composer.createNode(NodeOps.CONSTRUCTOR);
        } else {
            composer.reuseNode();
        }
        RuntimeHelpers.set(composer, NodeOps.SET_MEASURE_POLICY, policy);
        RuntimeHelpers.set(composer, NodeOps.SET_MODIFIER, materialized);
    }
}
