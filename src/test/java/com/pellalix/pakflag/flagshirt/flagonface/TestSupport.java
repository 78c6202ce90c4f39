package com.pellalix.pakflag.flagshirt.flagonface;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pellalix.pakflag.flagshirt.flagonface.FlagEditorActivities.DressChooserActivity;
import com.pellalix.pakflag.flagshirt.flagonface.FlagEditorActivities.FlagEditorActivity;
import com.pellalix.pakflag.flagshirt.flagonface.FlagEditorActivities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Helpers the tests share: the looper, started activities, the home screen, touches. */
public final class TestSupport {

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity the app started, from any context; null when none. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The home screen as the app starts it, with its ads loaded. */
    public static SplashActivity startHome() {
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        return home;
    }

    /** The flag editor as the app opens it: a dress picked in the chooser, reached from home. */
    public static FlagEditorActivity startEditor() {
        startHome().findViewById(R.id.go_to_tab_holder).performClick();
        idle();
        DressChooserActivity chooser = Robolectric.buildActivity(DressChooserActivity.class, nextStarted()).setup().get();
        idle();
        RecyclerView grid = chooser.findViewById(R.id.frame_pakistan).findViewById(R.id.dress_resources);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        FlagEditorActivity editor = Robolectric.buildActivity(FlagEditorActivity.class, nextStarted()).setup().get();
        idle();
        return editor;
    }

    /** DrawerLayout settles in computeScroll(), which only drawing calls. */
    public static void settle(DrawerLayout drawerLayout) {
        for (int i = 0; i < 40; i++) {
            idleFor(16);
            drawerLayout.computeScroll();
        }
    }

    /** Sends a touch with one pointer per x, y pair; action may carry a pointer index. */
    public static void touch(View view, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        MotionEvent event = MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
