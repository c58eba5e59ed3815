/*
 * Builds MainActivity under Robolectric through setup and dumps its content view as an indented
 * tree on standard output; it asserts nothing and fails only if setup or the walk throws.
 */
package com.example.v2raytunclone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screen start: builds MainActivity and prints its view tree (class, tag, text, checked, enabled). */
@RunWith(RobolectricTestRunner.class)
public class StartMainActivity {
    @Test
    public void start() {
        print(Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(android.R.id.content), "");
    }

    /**
     * Prints one line per view in depth-first pre-order, indenting two more spaces per level; tag,
     * text and checked appear only when the view has them, and enabled always ends the line.
     */
    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getTag() != null) {
            line.append(" tag=").append(view.getTag());
        }
        if (view instanceof TextView) {
            line.append(" text=\"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof Checkable) {
            line.append(" checked=").append(((Checkable) view).isChecked());
        }
        System.out.println(line.append(" enabled=").append(view.isEnabled()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
