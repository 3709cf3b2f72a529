/*
 * Base for the activity tests. Before each test it resets the static state shared across the
 * activity, sign-in, game, update and ad classes. It gives subclasses launch, a main-looper idle
 * step and text-based lookup of views under the window's decor view. Tests must call launch before
 * using activity or controller.
 */
package com.lanmevik.ovsdk.ui.unity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.AccountAuthManager;
import com.lanmevik.ovsdk.ad.NativeBannerAdHelper;
import com.lanmevik.ovsdk.http.ConfigModel;
import com.lanmevik.ovsdk.util.Config;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

/** Launches UnityMainActivity on a fresh stand-in device, with an empty config unless a test sets one. */
@RunWith(RobolectricTestRunner.class)
public abstract class ActivityTest {
    ActivityController<UnityMainActivity> controller;
    UnityMainActivity activity;

    @Before
    public void resetDevice() {
        // An empty config by default, so launch finds a config already present; ConfigAndUiTest
        // sets it to null to test the fetch.
        Config.configModel = new ConfigModel();
        AccountAuthManager.signedInAccount = null;
        JosAppsClient.initialized = false;
        PlayersClientImpl.offline = false;
        AppUpdateClient.storeVersionCode = 0;
        UnityBaseActivity.isRealBackHome = false;
        UnityBaseActivity.iRewardVideoCallback = null;
        NativeBannerAdHelper.isNeedShow = false;
    }

    void launch() {
        // setup runs create, start and resume; idle(0) then runs what those posted to the main
        // looper.
        controller = Robolectric.buildActivity(UnityMainActivity.class).setup();
        activity = controller.get();
        idle(0);
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task due by then; 0 runs only
     * what is already due.
     */
    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    ViewGroup decor() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    /** The visible views under the decor view whose text holds the given text. */
    ArrayList<View> labels(String text) {
        ArrayList<View> found = new ArrayList<>();
        decor().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }
}
