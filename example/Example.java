package com.lanmevik.ovsdk.ui.unity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanmevik.ovsdk.util.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Does the Unity host's part: launches the launcher activity, sets the reward callback as the
 * game's script does, and makes the game's usual ad calls, while the config server stand-in runs.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        UnityBaseActivity.iRewardVideoCallback = () -> System.out.println("game: reward received");
        UnityMainActivity activity = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
        // Waits up to 200 × 25 ms = 5 s of real time for the config fetch thread; idling the main
        // looper lets its posted answer run.
        for (int i = 0; i < 200 && Config.configModel == null; i++) {
            Thread.sleep(25);
            pass(0);
        }
        pass(100);
        activity.showBannerAD("bottom");
        activity.showInteractionAD(0, "level 1");
        activity.showRewardVideo(1, "coins");
        // Ten seconds of looper time lets the ads' delayed and posted work run.
        pass(10_000);
    }

    private static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
