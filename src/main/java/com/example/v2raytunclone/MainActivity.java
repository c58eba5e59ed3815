/*
 * Builds the launcher screen in code: a vertical LinearLayout inside a ScrollView, filled by a
 * UiComposition whose content lambda is run by compose(). Eight state holders are created once in
 * onCreate. The options panel receives six of them, and the app rows read the selection map and
 * the selected id. The installed-app list is read once, before composition, so the rows cover only
 * the apps present when onCreate ran. The two callbacks never change a held value in place; they
 * store a new value in the holder.
 */
package com.example.v2raytunclone;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import unnamed.AppRoutingMode;
import unnamed.Callback1;
import unnamed.MutableValueHolder;
import unnamed.NotificationHelper;
import unnamed.RouteTarget;
import unnamed.RoutingOptionsContent;
import unnamed.States;
import unnamed.UiComposer;
import unnamed.UiComposition;

/** The launcher: the routing-options panel and, below it, one route-target row per admitted installed app. */
public class MainActivity extends Activity {
    /**
     * Null until onCreate assigns it, which happens before any view is built.
     */
    public NotificationHelper notifications;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notifications = new NotificationHelper(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
        // All holders start with fixed defaults: collapsed, global off, mode ALL, direct off,
        // empty filter, system apps hidden, nothing selected.
        MutableValueHolder expanded = States.mutableStateOf(false);
        MutableValueHolder global = States.mutableStateOf(false);
        MutableValueHolder mode = States.mutableStateOf(AppRoutingMode.ALL);
        MutableValueHolder direct = States.mutableStateOf(false);
        MutableValueHolder filter = States.mutableStateOf("");
        MutableValueHolder showSystem = States.mutableStateOf(false);
        MutableValueHolder selection = States.mutableStateOf(new HashMap<String, Boolean>());
        MutableValueHolder selectedId = States.mutableStateOf(null);
        List<RouteTarget> targets = new ArrayList<>();
        for (ApplicationInfo info : getPackageManager().getInstalledApplications(0)) {
            // The package name is passed as both of the first two arguments, and the third is true
            // when FLAG_SYSTEM is set in flags.
            targets.add(new RouteTarget(info.packageName, info.packageName,
                    (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0));
        }
        // Records the tapped row's identifier in selectedId, which every row then receives to
        // compare against its own.
        Callback1 onSelect = target -> {
            selectedId.setValue(((RouteTarget) target).identifier);
            return Unit.INSTANCE;
        };
        Callback1 onToggle = target -> {
            // Copies the current map, so the holder is given a new map and the old one stays
            // unchanged.
            Map<String, Boolean> next = new HashMap<>((Map<String, Boolean>) selection.getValue());
            String key = ((RouteTarget) target).stateKey;
            // A missing key or false becomes true, and true becomes false, so the first tap on an
            // app selects it.
            next.put(key, !Boolean.TRUE.equals(next.get(key)));
            selection.setValue(next);
            return Unit.INSTANCE;
        };
        new UiComposition(root, (composerArg, changed) -> {
            UiComposer composer = (UiComposer) composerArg;
            // The options panel is always composed first, whatever the mode, and gets the six
            // panel holders.
            new RoutingOptionsContent(true, expanded, global, mode, direct, filter, showSystem).invoke(null, composer, 0);
            boolean globalOn = (Boolean) global.getValue();
            // Rows appear only while global is off and the mode is BYPASS or VPN_ONLY; under ALL
            // the panel is the whole screen.
            if (!globalOn && mode.getValue() != AppRoutingMode.ALL) {
                // An empty or all-blank filter becomes "", and contains("") is true, so every
                // admitted app matches.
                String query = ((String) filter.getValue()).trim().toLowerCase(Locale.ROOT);
                for (RouteTarget target : targets) {
                    // System apps pass only when showSystem is on; the match ignores case, e.g.
                    // query "Chrome" becomes "chrome" and matches "com.android.chrome".
                    if ((!target.system || (Boolean) showSystem.getValue())
                            && target.identifier.toLowerCase(Locale.ROOT).contains(query)) {
                        // Each row sits in a group keyed by its stateKey's hash, opened here and
                        // closed by the endGroup below; the two calls must stay paired.
                        composer.startGroup(target.stateKey.hashCode());
                        new RoutingOptionsContent(target, (String) selectedId.getValue(), getPackageName(), onSelect,
                                onToggle, !globalOn, selection).invoke(null, composer, 0);
                        composer.endGroup(false);
                    }
                }
            }
            return Unit.INSTANCE;
        }).compose();
    }
}
