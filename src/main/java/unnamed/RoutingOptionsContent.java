/*
 * Composes one of two routing-settings blocks, chosen by a variant value that each constructor
 * fixes. Variant 0 draws one route target row: it flags whether the target's identifier equals
 * either of two ids and reads the row's Boolean state from a map held in routingState. Variant 1
 * draws a column with a toggle button that flips routingState. While that state is true, a global
 * switch and a direct-services switch appear. Three mode options follow, and then a filter field
 * and a system-apps row unless global mode is on or the mode is ALL. The switches, options and
 * filter all read and write the same shared holders, so one change re-enables or disables the
 * others.
 */
package unnamed;

import java.util.Map;

public final class RoutingOptionsContent implements Callback3 {
    /**
     * 0 selects the single target row and 1 the options column; invoke treats any value other than
     * 0 as the column branch.
     */
    public final int variant;
    /**
     * This field and the next four are typed Object because the two variants store different kinds
     * in them: variant 0 stores a RouteTarget, two id strings and two callbacks, and variant 1
     * stores five MutableValueHolders.
     */
    public final Object settings;
    /**
     * In variant 0 this is the first id compared with the target identifier; in variant 1 it is
     * the holder read as the current AppRoutingMode.
     */
    public final Object title;
    /**
     * In variant 0 this is the second id; in variant 1 it is the holder that invoke calls
     * russianDirectState and reads as a Boolean.
     */
    public final Object subtitle;
    /**
     * In variant 0 this is the select callback, wrapped into the row's remembered click action; in
     * variant 1 it is the filter text holder.
     */
    public final Object onBypassChange;
    /**
     * In variant 0 this is the toggle callback, passed to the row directly; in variant 1 it is the
     * holder read as the system-apps switch state.
     */
    public final Object onVpnChange;
    /**
     * In variant 0 it is passed straight to the row. In variant 1 it decides, together with the
     * global and mode state, whether the global and direct rows and switches accept input.
     */
    public final boolean enabled;
    /**
     * Variant 0 reads a Map from it and looks up the target's stateKey. Variant 1 reads it as the
     * Boolean expanded flag that the toggle button flips.
     */
    public final MutableValueHolder routingState;

    /**
     * This constructor alone sets variant 0 and stores exactly the types that the variant 0 branch
     * of invoke casts back.
     */
    public RoutingOptionsContent(RouteTarget settings, String title, String subtitle, Callback1 onBypassChange,
            Callback1 onVpnChange, boolean enabled, MutableValueHolder routingState) {
        this.variant = 0;
        this.settings = settings;
        this.title = title;
        this.subtitle = subtitle;
        this.onBypassChange = onBypassChange;
        this.onVpnChange = onVpnChange;
        this.enabled = enabled;
        this.routingState = routingState;
    }

    /**
     * This constructor alone sets variant 1. Its parameter order differs from the field order, so
     * each holder is assigned by name: the global holder goes to settings, the mode holder to
     * title, and so on.
     */
    public RoutingOptionsContent(boolean enabled, MutableValueHolder routingState, MutableValueHolder settings,
            MutableValueHolder title, MutableValueHolder subtitle, MutableValueHolder onBypassChange,
            MutableValueHolder onVpnChange) {
        this.variant = 1;
        this.enabled = enabled;
        this.routingState = routingState;
        this.settings = settings;
        this.title = title;
        this.subtitle = subtitle;
        this.onBypassChange = onBypassChange;
        this.onVpnChange = onVpnChange;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        int variant = this.variant;
        Object result = kotlin.Unit.INSTANCE;
        // getRemembered returns this marker when nothing has been stored in the current slot yet,
        // so each remembered callback below is built only on first composition.
        EmptyMarker empty = ComposerConstants.EMPTY;
        Object onVpnChange = this.onVpnChange;
        Object onBypassChange = this.onBypassChange;
        Object subtitle = this.subtitle;
        Object title = this.title;
        Object settings = this.settings;
        MutableValueHolder routingState = this.routingState;
        switch (variant) {
            case 0:
                {
                    // Single route target row
                    ValueHolder selectionState = routingState;
                    // These casts cannot fail for an object built by the first constructor,
                    // because that constructor is the only one that sets variant 0.
                    RouteTarget target = (RouteTarget) settings;
                    String firstId = (String) title;
                    String secondId = (String) subtitle;
                    Callback1 onSelect = (Callback1) onBypassChange;
                    Callback1 onToggle = (Callback1) onVpnChange;
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    // Skips when, within mask 0x11, only bit 16 is set and the composer allows
                    // skipping. For example, changed 16 gives 16 and may skip, while changed 17
                    // gives 17 and always recomposes.
                    if ((changed & 0x11) == 16 && composer.canSkip()) {
                        composer.skipGroup();
                    } else {
                        // Each flag is computed separately, so both are true when the two ids are
                        // equal and both match the target.
                        boolean matchesFirst = ComposeUtils.areEqual(target.identifier, firstId);
                        boolean matchesSecond = ComposeUtils.areEqual(target.identifier, secondId);
                        // Uses | rather than || so that both hasChanged checks run on every pass.
                        // The click action is rebuilt when either onSelect or target differs from
                        // the last composition.
                        boolean invalid = composer.hasChanged(onSelect) | composer.hasChanged(target);
                        // On first composition this returns the empty marker, which forces
                        // creation. After that the stored action is reused until invalid becomes
                        // true.
                        Object clickAction = composer.getRemembered();
                        if (invalid || clickAction == empty) {
                            clickAction = new TargetClickAction(onSelect, target, 0);
                            composer.setRemembered(clickAction);
                        }
                        // The selection value is the map entry for target.stateKey cast to
                        // Boolean; a key absent from the map yields null, which is passed to the
                        // row as is.
                        RouteTargetItems.item(target, matchesFirst, matchesSecond, (Callback0) clickAction, onToggle,
                                (Boolean) ((Map) selectionState.getValue()).get(target.stateKey), this.enabled,
                                composer, 0, 0);
                    }
                    return result;
                }
            default:
                {
                    // Unpacks the five holders stored by the second constructor; none of them is
                    // read until the column is built.
                    MutableValueHolder globalState = (MutableValueHolder) settings;
                    MutableValueHolder modeState = (MutableValueHolder) title;
                    MutableValueHolder russianDirectState = (MutableValueHolder) subtitle;
                    MutableValueHolder filterState = (MutableValueHolder) onBypassChange;
                    MutableValueHolder showSystemState = (MutableValueHolder) onVpnChange;
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    HorizontalArrangement start = Arrangements.START;
                    VerticalAlignment centerVertically = LayoutDefaults.CENTER_VERTICALLY;
                    // Same skip rule as in the first branch: within mask 0x11, bit 16 alone plus a
                    // composer that can skip leaves this content untouched.
                    if ((changed & 0x11) == 16 && composer.canSkip()) {
                        composer.skipGroup();
                    } else {
                        // Outer column node
                        ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, LayoutDefaults.START,
                                composer, 0);
                        // The key hash and locals are captured before startNode so that they
                        // describe the calling position. They are then written into the node
                        // below.
                        int columnKey = composer.keyHash;
                        LocalsMap columnLocals = composer.getLocals();
                        EmptyModifier modifier = EmptyModifier.INSTANCE;
                        UiModifier columnModifier = ComposeUtils.materializeModifier(composer, modifier);
                        NodeConstructor constructor = NodeOps.CONSTRUCTOR;
                        // A node is created only while the composer is inserting; on later passes
                        // the existing node is reused and only its properties are set again.
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(constructor);
                        } else {
                            composer.reuseNode();
                        }
                        NodeSetter setMeasurePolicy = NodeOps.SET_MEASURE_POLICY;
                        // Every node in this branch sets its properties in the same order: measure
                        // policy, locals, key hash, then modifier.
                        RuntimeHelpers.set(composer, setMeasurePolicy, columnPolicy);
                        NodeSetter setLocals = NodeOps.SET_LOCALS;
                        RuntimeHelpers.set(composer, setLocals, columnLocals);
                        NodeSetter setKeyHash = NodeOps.SET_KEY_HASH;
                        // The key hash is applied on first insertion, or when the remembered value
                        // no longer equals the current keyHash.
                        if (composer.inserting || !ComposeUtils.areEqual(composer.getRemembered(), columnKey)) {
                            NodeHelpers.applyKeyHash(columnKey, composer, columnKey, setKeyHash);
                        }
                        NodeSetter setModifier = NodeOps.SET_MODIFIER;
                        RuntimeHelpers.set(composer, setModifier, columnModifier);
                        // The toggle action is remembered with no keys, so it keeps acting on the
                        // routingState holder that was present on first composition.
                        Object toggleAction = composer.getRemembered();
                        if (toggleAction == empty) {
                            toggleAction = new StateAction(23, routingState);
                            composer.setRemembered(toggleAction);
                        }
                        Callback0 onToggleClick = (Callback0) toggleAction;
                        UiModifier toggleModifier = androidx.compose.ui.platform.TestTagKt.testTag(
                                androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F), "routing-options-toggle");
                        // The button content is a remembered composable lambda that also reads
                        // routingState, so the button label can follow the expanded flag.
                        RememberedLambda toggleContent = ComposableLambdas.rememberLambda(-597606739,
                                new StateContent(4, routingState), composer);
                        ValueHolder expandedState = routingState;
                        Buttons.button(onToggleClick, toggleModifier, false, null, null, null, toggleContent, composer,
                                805306422, 508);
                        // The expanded flag is read after the button is emitted. When it is true
                        // the global and direct rows render inside a group; otherwise an empty
                        // group with a different key is opened instead.
                        boolean expanded = (Boolean) expandedState.getValue();
                        AppRoutingMode vpnOnly = AppRoutingMode.VPN_ONLY;
                        if (expanded) {
                            composer.startGroup(-1907903487);
                            UiModifier globalRowBase = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F);
                            boolean globalOn = RoutingOptionViews.readFlag(globalState);
                            boolean allowed = this.enabled;
                            // The global row stays clickable while global mode is on, even when
                            // enabled is false. For example, globalOn true and allowed false gives
                            // true, while both false gives false.
                            boolean globalClickable = globalOn || allowed;
                            Object globalClick = composer.getRemembered();
                            if (globalClick == empty) {
                                globalClick = new StateAction(19, globalState);
                                composer.setRemembered(globalClick);
                            }
                            // The row's click handler is the remembered StateAction bound to
                            // globalState. Its clickability flag is the value computed just above.
                            UiModifier globalRowModifier = (UiModifier) androidx.compose.foundation.FoundationModifiersKt.clickableSemantics(globalRowBase,
                                    globalClickable, null, null, (Callback0) globalClick, 6);
                            // Each row centres its children vertically and packs them from the
                            // start edge.
                            RowPolicy globalRowPolicy = RowLayout.measurePolicy(start, centerVertically, composer, 48);
                            int globalRowKey = composer.keyHash;
                            LocalsMap globalRowLocals = composer.getLocals();
                            UiModifier globalRowMaterialized = ComposeUtils.materializeModifier(composer,
                                    globalRowModifier);
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode(constructor);
                            } else {
                                composer.reuseNode();
                            }
                            RuntimeHelpers.set(composer, setMeasurePolicy, globalRowPolicy);
                            RuntimeHelpers.set(composer, setLocals, globalRowLocals);
                            if (composer.inserting || !ComposeUtils.areEqual(composer.getRemembered(), globalRowKey)) {
                                NodeHelpers.applyKeyHash(globalRowKey, composer, globalRowKey, setKeyHash);
                            }
                            RuntimeHelpers.set(composer, setModifier, globalRowMaterialized);
                            boolean globalChecked = (Boolean) globalState.getValue();
                            // The switch is enabled on the same rule as its row, but it reads the
                            // holder directly rather than through readFlag.
                            boolean globalSwitchEnabled = (Boolean) globalState.getValue() || allowed;
                            UiModifier globalSwitchModifier = androidx.compose.ui.platform.TestTagKt.testTag(modifier,
                                    "global-tunnel-switch");
                            Object globalChange = composer.getRemembered();
                            if (globalChange == empty) {
                                globalChange = new StateUpdate(7, globalState);
                                composer.setRemembered(globalChange);
                            }
                            Controls.toggle(globalChecked, (Callback1) globalChange, globalSwitchModifier,
                                    globalSwitchEnabled, null, composer, 432, 48);
                            long titleColor = BaseColors.CONTENT;
                            TextWeight titleWeight = TextWeight.TITLE;
                            Texts.text("\u0413\u043b\u043e\u0431\u0430\u043b\u044c\u043d\u044b\u0439 \u0440\u0435\u0436\u0438\u043c",
                                    null, titleColor, 0L, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null,
                                    composer, 196998, 0, 131034);
                            // Closes the global row node. The hint text that follows is a child of
                            // the outer column, not of the row.
                            composer.endGroup(true);
                            long hintColor = ThemeColors.SECONDARY;
                            Texts.text("\u0412\u0441\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f \u0438 \u0441\u0430\u0439\u0442\u044b \u0447\u0435\u0440\u0435\u0437 VPN, \u0431\u0435\u0437 \u0438\u0441\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0439. Android 10+. \u0412 \u043e\u0431\u044b\u0447\u043d\u043e\u043c \u0440\u0435\u0436\u0438\u043c\u0435 \u0438\u0441\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u044f \u0440\u0430\u0431\u043e\u0442\u0430\u044e\u0442 \u0438 \u0434\u043b\u044f Naive. \u0418\u0437\u043c\u0435\u043d\u0435\u043d\u0438\u044f \u043f\u0440\u0438\u043c\u0435\u043d\u044f\u044e\u0442\u0441\u044f \u043f\u043e\u0441\u043b\u0435 \u043f\u0435\u0440\u0435\u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u044f.",
                                    null, hintColor, Units.sp(12), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                    composer, 3456, 0, 131058);
                            // An 8 dp gap separates the global hint from the direct row.
                            Spacers.spacer(composer, androidx.compose.foundation.layout.SizeKt.height(modifier, 8.0F));
                            UiModifier directRowBase = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F);
                            // The direct row is clickable only when global mode is off, enabled is
                            // true and the mode is not VPN_ONLY. For example, false, true and
                            // BYPASS gives true, while the same values with VPN_ONLY give false.
                            boolean directClickable = !(Boolean) globalState.getValue() && allowed
                                    && (AppRoutingMode) modeState.getValue() != vpnOnly;
                            Object directClick = composer.getRemembered();
                            if (directClick == empty) {
                                directClick = new StateAction(20, russianDirectState);
                                composer.setRemembered(directClick);
                            }
                            UiModifier directRowModifier = (UiModifier) androidx.compose.foundation.FoundationModifiersKt.clickableSemantics(directRowBase,
                                    directClickable, null, null, (Callback0) directClick, 6);
                            RowPolicy directRowPolicy = RowLayout.measurePolicy(start, centerVertically, composer, 48);
                            int directRowKey = composer.keyHash;
                            LocalsMap directRowLocals = composer.getLocals();
                            UiModifier directRowMaterialized = ComposeUtils.materializeModifier(composer,
                                    directRowModifier);
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode(constructor);
                            } else {
                                composer.reuseNode();
                            }
                            RuntimeHelpers.set(composer, setMeasurePolicy, directRowPolicy);
                            RuntimeHelpers.set(composer, setLocals, directRowLocals);
                            if (composer.inserting || !ComposeUtils.areEqual(composer.getRemembered(), directRowKey)) {
                                NodeHelpers.applyKeyHash(directRowKey, composer, directRowKey, setKeyHash);
                            }
                            RuntimeHelpers.set(composer, setModifier, directRowMaterialized);
                            // The displayed checked state is forced to false whenever global mode
                            // is on or the mode is VPN_ONLY, even if russianDirectState holds
                            // true. The stored value itself is not changed.
                            boolean directChecked = (Boolean) russianDirectState.getValue()
                                    && !(Boolean) globalState.getValue()
                                    && (AppRoutingMode) modeState.getValue() != vpnOnly;
                            // The enabled rule matches the row's clickable rule, so the row and
                            // its switch accept input together.
                            boolean directSwitchEnabled = !(Boolean) globalState.getValue() && allowed
                                    && (AppRoutingMode) modeState.getValue() != vpnOnly;
                            UiModifier directSwitchModifier = androidx.compose.ui.platform.TestTagKt.testTag(modifier,
                                    "russian-direct-switch");
                            Object directChange = composer.getRemembered();
                            if (directChange == empty) {
                                directChange = new StateUpdate(8, russianDirectState);
                                composer.setRemembered(directChange);
                            }
                            Controls.toggle(directChecked, (Callback1) directChange, directSwitchModifier,
                                    directSwitchEnabled, null, composer, 432, 48);
                            Texts.text("\u0420\u043e\u0441\u0441\u0438\u0439\u0441\u043a\u0438\u0435 \u0441\u0435\u0440\u0432\u0438\u0441\u044b \u043d\u0430\u043f\u0440\u044f\u043c\u0443\u044e",
                                    null, titleColor, 0L, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null,
                                    composer, 196998, 0, 131034);
                            // Closes the direct row node; the long hint that follows belongs to
                            // the column.
                            composer.endGroup(true);
                            Texts.text(".ru, .su, .\u0440\u0444 \u0438 \u0438\u0437\u0432\u0435\u0441\u0442\u043d\u044b\u0435 \u0440\u043e\u0441\u0441\u0438\u0439\u0441\u043a\u0438\u0435 \u0441\u0435\u0440\u0432\u0438\u0441\u044b \u2014 \u0431\u0435\u0437 VPN. \u0411\u0430\u043d\u043a\u0438, \u0413\u043e\u0441\u0443\u0441\u043b\u0443\u0433\u0438, \u043a\u0430\u0440\u0442\u044b \u0438 \u043c\u0430\u0433\u0430\u0437\u0438\u043d\u044b \u0438\u0437 \u0432\u0441\u0442\u0440\u043e\u0435\u043d\u043d\u043e\u0433\u043e \u0441\u043f\u0438\u0441\u043a\u0430 \u0442\u043e\u0436\u0435. \u041e\u0441\u0442\u0430\u043b\u044c\u043d\u043e\u0435 \u2014 \u0447\u0435\u0440\u0435\u0437 VPN. \u0412 \u0440\u0435\u0436\u0438\u043c\u0435 \u00ab\u0422\u043e\u043b\u044c\u043a\u043e VPN\u00bb \u043f\u0440\u044f\u043c\u044b\u0435 \u043f\u0440\u0430\u0432\u0438\u043b\u0430 \u043e\u0442\u043a\u043b\u044e\u0447\u0435\u043d\u044b. \u041f\u0440\u0438 \u0441\u0438\u0441\u0442\u0435\u043c\u043d\u043e\u0439 \u0431\u043b\u043e\u043a\u0438\u0440\u043e\u0432\u043a\u0435 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0430 \u0431\u0435\u0437 VPN \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f-\u0438\u0441\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u044f \u043c\u043e\u0433\u0443\u0442 \u0431\u044b\u0442\u044c \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u044b.",
                                    null, hintColor, Units.sp(12), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                    composer, 3456, 0, 131058);
                        } else {
                            composer.startGroup(-1914989870);
                        }
                        // Closes whichever group the expanded test opened: the content group or
                        // the empty one.
                        composer.endGroup(false);
                        // The notice below the button appears only when readFlag reports global
                        // mode on and the section is collapsed. When expanded, the global switch
                        // itself shows the state.
                        if (RoutingOptionViews.readFlag(globalState) && !(Boolean) expandedState.getValue()) {
                            composer.startGroup(-1905800199);
                            Texts.text("\u0413\u043b\u043e\u0431\u0430\u043b\u044c\u043d\u044b\u0439 \u0440\u0435\u0436\u0438\u043c \u0432\u043a\u043b\u044e\u0447\u0451\u043d. \u0414\u043b\u044f \u0432\u044b\u0431\u043e\u0440\u0430 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0439 \u0438\u0437\u043c\u0435\u043d\u0438\u0442\u0435 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438 \u043c\u0430\u0440\u0448\u0440\u0443\u0442\u043e\u0432.",
                                    null, ThemeColors.SECONDARY, Units.sp(12), null, null, 0L, null, 0L, 0, false, 0,
                                    0, null, composer, 3462, 0, 131058);
                        } else {
                            composer.startGroup(-1914989870);
                        }
                        // Closes the notice group or its empty counterpart, keeping groups
                        // balanced whichever branch ran.
                        composer.endGroup(false);
                        Spacers.spacer(composer, androidx.compose.foundation.layout.SizeKt.height(modifier, 8.0F));
                        // Mode radio options
                        AppRoutingMode allCurrent = (AppRoutingMode) modeState.getValue();
                        boolean allEnabled = !(Boolean) globalState.getValue();
                        Object selectAll = composer.getRemembered();
                        if (selectAll == empty) {
                            selectAll = new StateUpdate(9, modeState);
                            composer.setRemembered(selectAll);
                        }
                        Callback1 onSelectAll = (Callback1) selectAll;
                        AppRoutingMode all = AppRoutingMode.ALL;
                        // Arguments are the title, the option this row stands for, the current
                        // mode, the enabled flag, and the callback that selects this option.
                        RoutingOptionViews.modeOption("\u0412\u0441\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f", all,
                                allCurrent, allEnabled, onSelectAll, composer, 24630);
                        AppRoutingMode bypassCurrent = (AppRoutingMode) modeState.getValue();
                        boolean bypassEnabled = !(Boolean) globalState.getValue();
                        Object selectBypass = composer.getRemembered();
                        if (selectBypass == empty) {
                            selectBypass = new StateUpdate(10, modeState);
                            composer.setRemembered(selectBypass);
                        }
                        Callback1 onSelectBypass = (Callback1) selectBypass;
                        RoutingOptionViews.modeOption("\u041d\u0430\u043f\u0440\u044f\u043c\u0443\u044e: \u0432\u044b\u0431\u0440\u0430\u043d\u043d\u044b\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f",
                                AppRoutingMode.BYPASS, bypassCurrent, bypassEnabled, onSelectBypass, composer, 24630);
                        AppRoutingMode vpnCurrent = (AppRoutingMode) modeState.getValue();
                        boolean vpnEnabled = !(Boolean) globalState.getValue();
                        Object selectVpn = composer.getRemembered();
                        if (selectVpn == empty) {
                            selectVpn = new StateUpdate(11, modeState);
                            composer.setRemembered(selectVpn);
                        }
                        RoutingOptionViews.modeOption("\u0422\u043e\u043b\u044c\u043a\u043e VPN: \u0432\u044b\u0431\u0440\u0430\u043d\u043d\u044b\u0435 \u0447\u0435\u0440\u0435\u0437 VPN",
                                vpnOnly, vpnCurrent, vpnEnabled, (Callback1) selectVpn, composer, 24630);
                        // The filter field and the system-apps row show only when global mode is
                        // off and the mode is not ALL, for example with BYPASS or VPN_ONLY
                        // selected.
                        if (!(Boolean) globalState.getValue() && (AppRoutingMode) modeState.getValue() != all) {
                            composer.startGroup(-1905150067);
                            Spacers.spacer(composer, androidx.compose.foundation.layout.SizeKt.height(modifier, 8.0F));
                            String filter = (String) filterState.getValue();
                            long fieldColor = BaseColors.CONTENT;
                            // The text field colours reuse the content colour for text and
                            // borders, the accent for focus, and the secondary colour for the
                            // unfocused state.
                            FieldColors fieldColors = LayoutDefaults.textFieldColors(fieldColor, fieldColor, 0L, 0L,
                                    ThemeColors.ACCENT, 0L, 0L, fieldColor, ThemeColors.SECONDARY, 0L, 0L, composer,
                                    2122317564);
                            UiModifier fieldModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F);
                            Object filterChange = composer.getRemembered();
                            if (filterChange == empty) {
                                filterChange = new StateUpdate(12, filterState);
                                composer.setRemembered(filterChange);
                            }
                            // The field shows the current filter text, and each edit goes through
                            // a remembered StateUpdate that writes filterState.
                            TextFields.outlinedField(filter, (Callback1) filterChange, fieldModifier, false, null,
                                    ComposableLambdas.fieldLabel, null, null, null, null, null, true, 0, 0, null,
                                    fieldColors, composer, 1573296, 12582912, 0, 4063160);
                            UiModifier systemRowBase = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0F);
                            Object systemClick = composer.getRemembered();
                            if (systemClick == empty) {
                                systemClick = new StateAction(18, showSystemState);
                                composer.setRemembered(systemClick);
                            }
                            UiModifier systemRowModifier = (UiModifier) androidx.compose.foundation.FoundationModifiersKt.clickableSemantics(systemRowBase, false, null,
                                    null, (Callback0) systemClick, 7);
                            RowPolicy systemRowPolicy = RowLayout.measurePolicy(start, centerVertically, composer, 48);
                            int systemRowKey = composer.keyHash;
                            LocalsMap systemRowLocals = composer.getLocals();
                            UiModifier systemRowMaterialized = ComposeUtils.materializeModifier(composer,
                                    systemRowModifier);
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode(constructor);
                            } else {
                                composer.reuseNode();
                            }
                            RuntimeHelpers.set(composer, setMeasurePolicy, systemRowPolicy);
                            RuntimeHelpers.set(composer, setLocals, systemRowLocals);
                            if (composer.inserting || !ComposeUtils.areEqual(composer.getRemembered(), systemRowKey)) {
                                NodeHelpers.applyKeyHash(systemRowKey, composer, systemRowKey, setKeyHash);
                            }
                            RuntimeHelpers.set(composer, setModifier, systemRowMaterialized);
                            // The system switch shows the holder's value, and its change callback
                            // is a separate remembered StateUpdate on the same showSystemState
                            // holder.
                            boolean showSystem = (Boolean) showSystemState.getValue();
                            Object systemChange = composer.getRemembered();
                            if (systemChange == empty) {
                                systemChange = new StateUpdate(6, showSystemState);
                                composer.setRemembered(systemChange);
                            }
                            Controls.toggle(showSystem, (Callback1) systemChange, null, false, null, composer, 48, 60);
                            Texts.text("\u041f\u043e\u043a\u0430\u0437\u044b\u0432\u0430\u0442\u044c \u0441\u0438\u0441\u0442\u0435\u043c\u043d\u044b\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f",
                                    null, fieldColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                    390, 0, 131066);
                            // Closes the system-apps row node. The divider after it is drawn in
                            // the column, below the row.
                            composer.endGroup(true);
                            Controls.divider(null, 0.0F, ThemeColors.DIVIDER, composer, 384, 3);
                        } else {
                            composer.startGroup(-1914989870);
                        }
                        // Closes the filter group or its empty placeholder group.
                        composer.endGroup(false);
                        // Closes the outer column node that was opened at the start of this
                        // branch.
                        composer.endGroup(true);
                    }
                    return result;
                }
        }
    }
}
