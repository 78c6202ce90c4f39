package com.google.firebase.l;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

/** Instrumented, so that d_2's clock is the one the test moves. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.firebase.l")
public class HeartBeatInfoTest {

    private static void passHours(long hours) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(hours));
    }

    @Test
    public void heartbeatsAreDueOnceADayForEachTagAndGlobally() {
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(RuntimeEnvironment.getApplication(), Context.class), d_2.b());
        f_2 info = runtime.get(f_2.class);

        assertEquals(f_2.a.COMBINED, info.a("fire-iid"));
        assertEquals(f_2.a.NONE, info.a("fire-iid"));
        assertEquals(f_2.a.SDK, info.a("fire-fcm"));
        passHours(12);
        assertEquals(f_2.a.SDK, info.a("fire-core"));
        passHours(12);
        assertEquals(f_2.a.GLOBAL, info.a("fire-core"));
        assertEquals(f_2.a.SDK, info.a("fire-iid"));
        assertEquals(f_2.a.NONE, info.a("fire-iid"));
    }
}
