/*
 * Tests the config fetch at launch against a local HTTP server, the periodic network check, the
 * buttons the game adds to the window and the progress dialog. launchAndFetch clears the config
 * and serves the given answer under /config on a fixed local port. It then waits up to about five
 * seconds of real time for the background fetch, idling the main looper so the posted listener
 * runs. stopServer runs after each test and before each new server, so the port is free again.
 */
package com.lanmevik.ovsdk.ui.unity;

import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanmevik.ovsdk.R;
import com.lanmevik.ovsdk.util.Config;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetSocketAddress;

public class ConfigAndUiTest extends ActivityTest {
    private HttpServer server;
    /**
     * Controls the connectivity the code under test sees; null active network info means offline.
     */
    private final ShadowConnectivityManager network =
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Launches with no config yet, while the config server answers with status and body (none for status 0). */
    private void launchAndFetch(int status, String body) throws Exception {
        stopServer();
        // Status 0 starts no server, so the fetch cannot connect and fails.
        if (status > 0) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
            server.createContext("/config", exchange -> {
                // body.length() counts chars, which equals the byte count only for ASCII bodies
                // like the ones used here.
                exchange.sendResponseHeaders(status, body.length());
                exchange.getResponseBody().write(body.getBytes());
                exchange.close();
            });
            server.start();
        }
        Config.configModel = null;
        launch();
        // Up to 200 rounds of 25 ms; each idle(0) lets the listener posted by the fetch thread
        // run.
        for (int i = 0; i < 200 && Config.configModel == null; i++) {
            Thread.sleep(25);
            idle(0);
        }
    }

    @Test
    public void launchFetchesConfigAndLoadsAds() throws Exception {
        // A partial config: fields absent from the JSON keep their defaults.
        launchAndFetch(200, "{\"bannerRate\":100,\"customizeText\":[7,8],\"isHomeSplash\":true}");
        assertArrayEquals(new int[]{7, 8}, activity.GetCustomText());
        assertTrue(Config.configModel.isHomeSplash);
        activity.showBannerAD("bottom");
        idle(0);
        assertEquals(1, labels("banner").size());
    }

    @Test
    public void failedFetchGivesEmptyConfigAndStillLoadsAds() throws Exception {
        String config = "{\"contact\":\"qq\"}";
        // Three failures: no server, a 404, and a 200 whose body is cut-off JSON. Each must leave
        // the defaults of an empty config.
        for (String[] answer : new String[][]{{"0", config}, {"404", config}, {"200", "{\"contact\":"}}) {
            launchAndFetch(Integer.parseInt(answer[0]), answer[1]);
            assertEquals("", Config.configModel.contact);
            assertEquals(0, activity.GetCustomText().length);
            activity.closeBanner();
        }
    }

    @Test
    public void networkCheckShowsDialogAfterIntervalUntilConnected() {
        // Checks every 5 seconds, so there is no dialog at 4900 ms and one at 5000 ms.
        Config.configModel.checkNetworkInterval = 5;
        network.setActiveNetworkInfo(null);
        launch();
        idle(4900);
        assertNull(ShadowDialog.getLatestDialog());
        idle(100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Retry while still offline leaves the dialog showing.
        dialog.getButton(BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());

        // Once connected, retry dismisses it; going offline again, the next check 5 seconds later
        // opens a new dialog.
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, 1, 0, true, NetworkInfo.State.CONNECTED));
        dialog.getButton(BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        network.setActiveNetworkInfo(null);
        idle(5000);
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void zeroIntervalNeverChecksNetwork() {
        network.setActiveNetworkInfo(null);
        launch();
        // Ten minutes with the default interval of 0 open no dialog.
        idle(600_000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void buttonsAddOnceOpenTheirPagesAndHide() {
        Config.configModel.contact = "qq 123";
        launch();
        ViewGroup decor = decor();
        int before = decor.getChildCount();
        activity.showFeedbackBtn(10, 20, 100, 50);
        // The repeated feedback call adds nothing, so four different buttons add four views.
        activity.showFeedbackBtn(10, 20, 100, 50);
        activity.showMoreGameBtn(10, 80, 100, 50);
        activity.showLogoutBtn(10, 140, 100, 50);
        activity.showAgeRemindBtn(10, 200, 100, 50);
        assertEquals(before + 4, decor.getChildCount());
        View feedback = decor.getChildAt(before);
        // The second coordinate becomes the top margin.
        assertEquals(20, ((FrameLayout.LayoutParams) feedback.getLayoutParams()).topMargin);

        feedback.performClick();
        assertEquals("qq 123", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        shadowOf(activity).clearNextStartedActivities();
        // The more-games button opens the URL from the more_game_url resource.
        decor.getChildAt(before + 1).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(activity.getString(R.string.more_game_url), store.getDataString());
        decor.getChildAt(before + 2).performClick();
        // Confirming logout finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());

        activity.hideFeedBackBtn();
        activity.hideMoreGameBtn();
        activity.hideLogoutBtn();
        activity.hideAgeRemindBtn();
        // Each hide removes its button from the decor view.
        assertEquals(before, decor.getChildCount());
    }

    @Test
    public void logoutFinishesActivity() {
        launch();
        activity.logout();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void progressShowsAndHides() {
        launch();
        activity.showProgress();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        activity.hideProgress();
        assertFalse(progress.isShowing());
    }
}
