/*
 * Checks the once-a-day rule of DefaultHeartBeatInfo through its component, moving the clock
 * forward in 12-hour steps between calls.
 */
package com.google.firebase.heartbeatinfo;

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

/** Instrumented, so that DefaultHeartBeatInfo's clock is the one the test moves. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.firebase.heartbeatinfo")
public class HeartBeatInfoTest {

    private static void passHours(long hours) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(hours));
    }

    @Test
    public void heartbeatsAreDueOnceADayForEachTagAndGlobally() {
        // Runnable::run as the executor runs each task at once on the calling thread; the Context
        // component supplies the application that the storage reads.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(RuntimeEnvironment.getApplication(), Context.class), DefaultHeartBeatInfo.component());
        HeartBeatInfo info = runtime.get(HeartBeatInfo.class);

        assertEquals(HeartBeatInfo.HeartBeat.COMBINED, info.getHeartBeatCode("fire-iid"));
        assertEquals(HeartBeatInfo.HeartBeat.NONE, info.getHeartBeatCode("fire-iid"));
        // The first call has just recorded the global heartbeat, so only this new tag is due.
        assertEquals(HeartBeatInfo.HeartBeat.SDK, info.getHeartBeatCode("fire-fcm"));
        passHours(12);
        assertEquals(HeartBeatInfo.HeartBeat.SDK, info.getHeartBeatCode("fire-core"));
        passHours(12);
        // At 24 hours the global record made at the start is a full day old, while fire-core's is
        // only 12 hours old, so the result is GLOBAL.
        assertEquals(HeartBeatInfo.HeartBeat.GLOBAL, info.getHeartBeatCode("fire-core"));
        // fire-iid's first record is also a day old, but the call before this one has just renewed
        // the global record, so the result is SDK.
        assertEquals(HeartBeatInfo.HeartBeat.SDK, info.getHeartBeatCode("fire-iid"));
        assertEquals(HeartBeatInfo.HeartBeat.NONE, info.getHeartBeatCode("fire-iid"));
    }
}
