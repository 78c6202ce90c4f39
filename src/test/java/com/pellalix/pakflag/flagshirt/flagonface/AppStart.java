/*
 * Resolves the app's launcher activity through the package manager and builds that class with
 * Robolectric, using the launcher intent. It then drains the main looper and walks the window's
 * view tree depth first. One indented line is printed for each view that carries a named resource
 * id or is a TextView.
 */
package com.pellalix.pakflag.flagshirt.flagonface;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric: the manifest's launcher activity is created, started and resumed,
 * and the texts and ids on its screen are printed. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Limiting the launcher query to this app's package keeps resolveActivity from matching
        // another app's entry point.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // If the manifest declares no launcher activity, resolveActivity returns null and this
        // line throws a NullPointerException.
        String name = context.getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        // setup() runs create, start, post-create and resume, and makes the activity visible;
        // asSubclass throws if the resolved class is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get();
        // Runs the tasks the activity posted while starting, so views they fill in show up in the
        // printout.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + name);
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Ids whose top byte is zero, such as generated view ids, have no resource entry, and
        // getResourceEntryName would throw for them. For example, 0x7f0a0012 >>> 24 is 0x7f, so it
        // is named, while 5 >>> 24 is 0, so it prints blank.
        String id = view.getId() == View.NO_ID || (view.getId() >>> 24) == 0 ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither an id nor text are not printed, but their children are still visited.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of nesting adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
