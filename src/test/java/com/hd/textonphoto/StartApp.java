/*
 * Starts the app's launcher activity under Robolectric and prints a tree of the visible views on
 * screen. For each view it prints the class, the id name, the text and a tap marker.
 */
package com.hd.textonphoto;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: Robolectric starts MyApplication and the launcher activity of the
 * manifest, and this prints what that screen shows. Left out of the test run (see pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The launch intent is resolved from the manifest's launcher entry for this package.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so the layout exists before
        // printing.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("== " + RuntimeEnvironment.getApplication().getClass().getSimpleName()
                + " started " + launcher.getSimpleName() + "; the screen shows:");
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        String line = view.getClass().getSimpleName() + name(view);
        if (view instanceof TextView) line += " \"" + ((TextView) view).getText() + "\"";
        if (view.isClickable()) line += " [tap]";
        // Only text views, clickable views and views with an id get a line, and only these deepen
        // the indent, so plain wrapper layouts add no nesting.
        if (view instanceof TextView || view.isClickable() || view.getId() != View.NO_ID) {
            System.out.println(indent + line);
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }

    private static String name(View view) {
        try {
            // Ids that have no resource entry throw NotFoundException and print no name.
            return view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
