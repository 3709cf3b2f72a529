/*
 * Drives the ad calls a game makes on the launched activity and checks what ends up on screen,
 * finding each ad view by the label text it carries. Before each test, every rate in the inherited
 * empty config is set to 100 and a two-level interstitial table is added, so each call passes its
 * chance unless a test lowers a rate. Ads are closed by clicking the sibling after the label, and
 * time passes only through idle.
 */
package com.lanmevik.ovsdk.ui.unity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.splash.SplashView;
import com.lanmevik.ovsdk.R;
import com.lanmevik.ovsdk.http.ConfigModel;
import com.lanmevik.ovsdk.ui.splash.OtherPorSplashActivity;
import com.lanmevik.ovsdk.util.Config;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class AdsTest extends ActivityTest {
    @Before
    public void allAdsPass() {
        ConfigModel config = Config.configModel;
        // Rates are chances in percent, so 100 lets each ad through; tests set a rate to 0 to
        // block one.
        config.bannerRate = config.insertRat = config.systemInsertRate = config.rewardRate = 100;
        // Indexed by level: the tests show level 0 appearing at once and level 1 after 2000 ms.
        config.interstitialDelyTime = new int[]{0, 2000};
        config.customizeText = new int[]{100, 100};
    }

    /**
     * Steps from the label up to the ad view and then to its container, and reads the container's
     * FrameLayout gravity to tell top from bottom.
     */
    private static int containerGravity(View label) {
        View container = (View) label.getParent().getParent();
        return ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity;
    }

    /**
     * Clicks the close control at index 1 in the label's parent, then runs what the click posted.
     */
    private static void close(View adLabel) {
        ((FrameLayout) adLabel.getParent()).getChildAt(1).performClick();
        idle(0);
    }

    @Test
    public void bannerShowsBottomOrTopAndCloses() {
        launch();
        activity.showBannerAD("bottom");
        idle(0);
        assertEquals(Gravity.BOTTOM, containerGravity(labels("banner").get(0)));
        activity.showBannerAD("top");
        idle(0);
        // The second banner call leaves exactly one banner, now in the top container.
        assertEquals(1, labels("banner").size());
        assertEquals(Gravity.TOP, containerGravity(labels("banner").get(0)));
        activity.closeBanner();
        assertTrue(labels("banner").isEmpty());

        // At a 0 percent banner rate the call shows nothing.
        Config.configModel.bannerRate = 0;
        activity.showBannerAD("bottom");
        idle(0);
        assertTrue(labels("banner").isEmpty());
    }

    @Test
    public void interstitialWaitsItsDelayAndPendingNativeBannerFollowsItsClose() {
        launch();
        // Requests a native banner while an interstitial is pending; the test expects it on screen
        // once the interstitial closes.
        activity.showNativeBannerAd();
        activity.showInteractionAD(1, "level");
        // Level 1 waits 2000 ms, so nothing shows at 1999 ms and the next millisecond brings the
        // interstitial.
        idle(1999);
        assertTrue(labels("interstitial").isEmpty());
        idle(1);
        close(labels("interstitial").get(0));
        assertTrue(labels("interstitial").isEmpty());
        assertEquals(1, labels("native").size());
        activity.closeNativeBanner();
        assertTrue(labels("native").isEmpty());
        // Level 2 lies past both two-entry arrays, and the test expects no interstitial for it.
        activity.showInteractionAD(2, "level");
        idle(0);
        assertTrue(labels("interstitial").isEmpty());
    }

    @Test
    public void popAdHidesBannersUntilClosedAndFollowsLifecycle() {
        // With the system interstitial rate at 0, a level-0 interstitial call shows the pop native
        // ad instead, which hides the banner.
        Config.configModel.systemInsertRate = 0;
        launch();
        activity.showBannerAD("bottom");
        activity.showInteractionAD(0, "level");
        idle(0);
        assertTrue(labels("banner").isEmpty());
        controller.pause();
        // Pausing the activity pauses the pop ad, which logs under the HmsAds tag.
        assertEquals("native ad paused", ShadowLog.getLogsForTag("HmsAds").get(0).msg);
        controller.resume();
        close(labels("native").get(0));
        // Closing the pop ad makes the banner containers visible again.
        assertEquals(1, labels("banner").size());

        activity.showInteractionAD(0, "level");
        idle(0);
        // Destroying the activity removes both the pop ad and the banner.
        controller.pause().stop().destroy();
        assertTrue(labels("native").isEmpty());
        assertTrue(labels("banner").isEmpty());
    }

    @Test
    public void rewardVideoRewardsOnceItHasPlayed() {
        // A one-element array lets the lambda count rewards.
        int[] rewards = {0};
        UnityBaseActivity.iRewardVideoCallback = () -> rewards[0]++;
        launch();
        activity.showRewardVideo(1, "coins");
        // The reward arrives only after RewardAd.PLAY_MS of play: one millisecond early, the video
        // is still on screen and no reward has been given.
        idle(RewardAd.PLAY_MS - 1);
        assertEquals(1, labels("reward").size());
        assertEquals(0, rewards[0]);
        idle(1);
        assertEquals(1, rewards[0]);
        assertTrue(labels("reward").isEmpty());

        // At a 0 percent reward rate no video shows.
        Config.configModel.rewardRate = 0;
        activity.showRewardVideo(1, "coins");
        idle(0);
        assertTrue(labels("reward").isEmpty());
    }

    @Test
    public void rewardConfirmDialogLeadsToVideoAndIgnoresFastRepeat() {
        // With the dialog flag on, rewardConfirmDialog asks first instead of playing.
        Config.configModel.isShowRewardDialog = true;
        launch();
        activity.rewardConfirmDialog("Watch for coins?", 1, "coins");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Watch for coins?", ((TextView) dialog.findViewById(R.id.tvMsg)).getText().toString());
        // A second call within the fast-click window opens no new dialog.
        activity.rewardConfirmDialog("again", 1, "coins");
        assertSame(dialog, ShadowDialog.getLatestDialog());
        dialog.findViewById(R.id.ivConfirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, labels("reward").size());
        // Lets the first video finish before the next case.
        idle(RewardAd.PLAY_MS);

        activity.ShowRewardConfirmDialog("Watch?", 1, "coins");
        // Cancelling dismisses the dialog and starts no video.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivCancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(labels("reward").isEmpty());

        // With the flag off, the same call plays the video at once, with no dialog.
        Config.configModel.isShowRewardDialog = false;
        activity.rewardConfirmDialog("Watch?", 1, "coins");
        assertEquals(1, labels("reward").size());
    }

    @Test
    public void freeRewardDialogFollowsItsMode() {
        launch();
        // The default mode 0 shows no dialog at all.
        activity.ShowFreeRewardDialog("Free coins", 1, "coins");
        assertNull(ShadowDialog.getLatestDialog());
        Config.configModel.rewardDialogMode = 1;
        activity.ShowFreeRewardDialog("Free coins", 1, "coins");
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ivConfirm) != null);

        Config.configModel.rewardDialogMode = 2;
        // In mode 2, tapping receive sends the result message to Unity, which the assertion reads
        // from the log under the Unity tag.
        activity.rewardType = 3;
        activity.ShowFreeRewardDialog("Free coins", 1, "coins");
        ShadowDialog.getLatestDialog().findViewById(R.id.dl_free_tv_receive).performClick();
        assertEquals("AndroidCallUnity.AndroidSdkResult(success1)", ShadowLog.getLogsForTag("Unity").get(0).msg);
    }

    @Test
    public void splashShowsThenFinishes() {
        launch();
        // Drops the activities started during setup, so the next started activity is the splash.
        shadowOf(activity).clearNextStartedActivities();
        activity.showSplashAD(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherPorSplashActivity.class.getName(), intent.getComponent().getClassName());
        OtherPorSplashActivity splash = Robolectric.buildActivity(OtherPorSplashActivity.class, intent).setup().get();
        // The splash stays for SplashView.SHOW_MS and finishes on its last millisecond.
        idle(SplashView.SHOW_MS - 1);
        assertFalse(splash.isFinishing());
        idle(1);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void returnFromBackgroundShowsSplashOnlyAfterInterval() {
        Config.configModel.isHomeSplash = true;
        launch();
        // Gives the app's process cached importance, the state this test uses for a return from
        // background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = activity.getApplicationInfo().processName;
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(activity.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
        shadowOf(activity).clearNextStartedActivities();
        UnityBaseActivity.isRealBackHome = true;
        // This first return comes within the splash interval, so no splash starts.
        controller.pause().stop().restart();
        assertNull(shadowOf(activity).getNextStartedActivity());

        controller.stop();
        // Moves the last ad time back by more than the interval, so the next restart is past it
        // and starts the splash.
        activity.mLastADTime -= activity.mADInterval + 1;
        controller.restart();
        assertEquals(OtherPorSplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
