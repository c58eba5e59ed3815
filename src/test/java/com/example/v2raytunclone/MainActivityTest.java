/*
 * Drives the main screen as a user would, under Robolectric: three packages, one flagged as a
 * system app, are installed before the activity starts, and views are found by tag or by the text
 * they contain. The tests check how the routing options expand, how global mode and the mode
 * choice enable or disable the direct switch and the mode rows, and how the app list reacts to the
 * show-system row, the filter and the per-app switches.
 */
package com.example.v2raytunclone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // They are installed before buildActivity so that the screen's package list already
        // includes them.
        install("org.example.maps", 0);
        install("org.example.mail", 0);
        install("org.example.launcher", ApplicationInfo.FLAG_SYSTEM);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void install(String name, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private <T extends View> T tag(String tag) {
        // findViewWithTag returns null when no view carries the tag, which the tests use to check
        // that a control is absent.
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    private TextView text(String part) {
        return (TextView) find(activity.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains(part));
    }

    /**
     * Searches depth-first in child order; the first match wins, and the view itself is tested
     * first.
     */
    private static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The clickable row that holds the text. */
    private View row(String part) {
        // Relies on each option label sitting directly inside its clickable row.
        return (View) text(part).getParent();
    }

    private static final String ALL = " \u0412\u0441\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f";
    private static final String BYPASS = "\u041d\u0430\u043f\u0440\u044f\u043c\u0443\u044e: ";
    private static final String VPN_ONLY = "\u0422\u043e\u043b\u044c\u043a\u043e VPN: ";
    private static final String SHOW_SYSTEM = "\u041f\u043e\u043a\u0430\u0437\u044b\u0432\u0430\u0442\u044c \u0441\u0438\u0441\u0442\u0435\u043c\u043d\u044b\u0435";
    private static final String DIRECT = "\u0420\u043e\u0441\u0441\u0438\u0439\u0441\u043a\u0438\u0435 \u0441\u0435\u0440\u0432\u0438\u0441\u044b";
    private static final String NOTE = "\u0413\u043b\u043e\u0431\u0430\u043b\u044c\u043d\u044b\u0439 \u0440\u0435\u0436\u0438\u043c \u0432\u043a\u043b\u044e\u0447\u0451\u043d.";

    @Test
    public void userWalksTheScreen() {
        // The activity's notification helper must hold the system NotificationManager.
        assertSame(activity.getSystemService(NotificationManager.class), activity.notifications.manager);
        TextView toggle = tag("routing-options-toggle");
        assertEquals("\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438 \u043c\u0430\u0440\u0448\u0440\u0443\u0442\u043e\u0432", toggle.getText().toString());
        // The switches inside the options exist only once the toggle expands them.
        assertNull(tag("global-tunnel-switch"));
        toggle.performClick();
        assertTrue(toggle.getText().toString().startsWith("\u0421\u043a\u0440\u044b\u0442\u044c"));
        CompoundButton direct = tag("russian-direct-switch");
        direct.performClick();
        assertTrue(direct.isChecked());
        row("\u0413\u043b\u043e\u0431\u0430\u043b\u044c\u043d\u044b\u0439 \u0440\u0435\u0436\u0438\u043c").performClick();
        CompoundButton global = tag("global-tunnel-switch");
        assertTrue(global.isChecked());
        direct = tag("russian-direct-switch");
        // Global mode unchecks and disables the direct switch and disables the ALL and BYPASS
        // rows.
        assertFalse(direct.isChecked() || direct.isEnabled() || row(ALL).isEnabled() || row(BYPASS).isEnabled());
        // A click on the disabled BYPASS row is ignored, so ALL stays current.
        row(BYPASS).performClick();
        assertTrue(text(ALL).getText().toString().startsWith("\u25cf"));
        // Turning global mode off brings back the direct switch's earlier checked state.
        global.performClick();
        assertTrue(((CompoundButton) tag("russian-direct-switch")).isChecked());

        row(BYPASS).performClick();
        assertTrue(text(BYPASS).getText().toString().startsWith("\u25cf"));
        assertTrue(text(ALL).getText().toString().startsWith("\u25cb"));
        // Only non-system apps are listed until show-system is turned on.
        assertNotNull(tag("route-target:org.example.mail"));
        assertNull(tag("route-target:org.example.launcher"));
        row(SHOW_SYSTEM).performClick();
        assertNotNull(tag("route-target:org.example.launcher"));
        // The app's own row carries the suffix that marks it.
        assertNotNull(text("v2raytunclone (\u044d\u0442\u043e"));
        EditText filter = (EditText) find(activity.getWindow().getDecorView(), v -> v instanceof EditText);
        // The filter ignores case: MAI keeps the mail row and hides maps.
        filter.setText("MAI");
        assertNull(tag("route-target:org.example.maps"));
        assertNotNull(tag("route-target:org.example.mail"));
        filter.setText("");
        View maps = tag("route-target:org.example.maps");
        // Clicking a row selects only that app, and its routing switch changes apart from the
        // selection and from the other apps.
        maps.performClick();
        assertTrue(text("org.example.maps").getText().toString().startsWith("\u2713"));
        assertFalse(text("org.example.mail").getText().toString().startsWith("\u2713"));
        CompoundButton routed = tag("route-switch:org.example.maps");
        assertFalse(routed.isChecked());
        routed.performClick();
        assertTrue(((CompoundButton) tag("route-switch:org.example.maps")).isChecked());
        assertFalse(((CompoundButton) tag("route-switch:org.example.mail")).isChecked());

        ((View) tag("global-tunnel-switch")).performClick();
        // With global mode on the list disappears, and the note shows only once the options are
        // collapsed.
        assertNull(tag("route-target:org.example.maps"));
        assertNull(text(NOTE));
        toggle.performClick();
        assertNull(tag("global-tunnel-switch"));
        assertNotNull(text(NOTE));
    }

    @Test
    public void modeRulesGateDirectAndFilterSection() {
        ((View) tag("routing-options-toggle")).performClick();
        ((View) tag("russian-direct-switch")).performClick();
        // Choosing VPN_ONLY unchecks and disables the direct switch and its row, so the two clicks
        // that follow are ignored.
        row(VPN_ONLY).performClick();
        CompoundButton direct = tag("russian-direct-switch");
        assertFalse(direct.isChecked() || direct.isEnabled() || row(DIRECT).isEnabled());
        direct.performClick();
        row(DIRECT).performClick();
        // VPN_ONLY shows the show-system row and the app list.
        assertNotNull(text(SHOW_SYSTEM));
        assertNotNull(tag("route-target:org.example.maps"));
        // Back in ALL, the direct switch returns checked and enabled, while the show-system row,
        // the filter field and the app list go away.
        row(ALL).performClick();
        direct = tag("russian-direct-switch");
        assertTrue(direct.isChecked() && direct.isEnabled());
        assertNull(text(SHOW_SYSTEM));
        assertNull(find(activity.getWindow().getDecorView(), v -> v instanceof EditText));
        assertNull(tag("route-target:org.example.maps"));
    }
}
