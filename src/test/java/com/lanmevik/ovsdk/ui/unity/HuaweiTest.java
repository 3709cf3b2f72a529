/*
 * Robolectric tests of UnityBaseActivity's HUAWEI sign-in path with platform login on. Each test
 * launches the activity through helpers inherited from ActivityTest, then steers the HMS stubs
 * through their static state: the signed-in account, the JOS init flag, the offline flag and the
 * store version. Results come back as sign-in page intents, and the private hwLoginStep field is
 * read to check how far the flow got.
 */
package com.lanmevik.ovsdk.ui.unity;

import static android.app.Activity.RESULT_OK;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.lanmevik.ovsdk.R;
import com.lanmevik.ovsdk.huawei.SignInCenter;
import com.lanmevik.ovsdk.util.Config;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

public class HuaweiTest extends ActivityTest {
    /**
     * The JSON shape the AccountAuthResult stub parses, with %d as the status code. With 0,
     * parsing signs in account Mia/o1 on the stub device.
     */
    private static final String RESULT = "{\"status\":{\"statusCode\":%d},\"account\":{\"displayName\":\"Mia\",\"openId\":\"o1\"}}";

    @Before
    public void platformLogin() {
        // The HMS path runs only with platform login on. The last test turns it off before
        // launching.
        Config.configModel.isPlatformLogin = true;
    }

    /**
     * For example, result(6) carries statusCode 6, and result(0) carries a successful sign-in of
     * o1.
     */
    private Intent result(int status) {
        return new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", String.format(RESULT, status));
    }

    /**
     * The field is private, so it is read by reflection. The tests expect 3 once a signed-in
     * account's player has been fetched.
     */
    private int hwLoginStep() throws Exception {
        Field field = UnityBaseActivity.class.getDeclaredField("hwLoginStep");
        field.setAccessible(true);
        return field.getInt(activity);
    }

    @Test
    public void launchShowsFloatWindowAndStartsSignInPageWithNoAccount() {
        // No account is signed in, so launch adds the buoy view and opens the sign-in page with
        // request code 3000.
        launch();
        assertNotNull(decor().findViewWithTag(Games.BuoyClient.TAG));
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3000, page.requestCode);
        assertEquals(AccountAuthService.SIGN_IN_ACTION, page.intent.getAction());
    }

    @Test
    public void signInPageResultKeepsAccountOrShowsLoginDialog() throws Exception {
        launch();
        // Null data and an intent without the result extra both show no dialog.
        activity.onActivityResult(3000, RESULT_OK, null);
        activity.onActivityResult(3000, RESULT_OK, new Intent());
        assertNull(ShadowDialog.getLatestDialog());

        // A non-zero status shows the login dialog instead of keeping an account.
        activity.onActivityResult(3000, RESULT_OK, result(6));
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        // This clears the page started at launch, so the next assert sees only the restart from
        // the dialog.
        shadowOf(activity).clearNextStartedActivities();
        login.findViewById(R.id.ivLogin).performClick();
        idle(0);
        assertFalse(login.isShowing());
        assertEquals(3000, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // Status 0 leaves SignInCenter holding o1 and the step at 3.
        activity.onActivityResult(3000, RESULT_OK, result(0));
        idle(0);
        assertEquals("o1", SignInCenter.get().getAuthAccount().getOpenId());
        assertEquals(3, hwLoginStep());
    }

    @Test
    public void signedInAccountFetchesPlayerWithoutPage() throws Exception {
        // Signing Mia in before launch means silent sign-in succeeds, so no page is started.
        new AccountAuthResult().fromJson(String.format(RESULT, 0));
        launch();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("Mia", SignInCenter.get().getAuthAccount().getDisplayName());
        assertEquals(3, hwLoginStep());
    }

    @Test
    public void pauseHidesFloatWindowAndResumeShowsIt() {
        launch();
        controller.pause();
        assertNull(decor().findViewWithTag(Games.BuoyClient.TAG));
        controller.resume();
        assertNotNull(decor().findViewWithTag(Games.BuoyClient.TAG));
    }

    @Test
    public void updateDialogOnlyForNewerStoreVersion() {
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        // The dialog appears only because 7 is above the test app's version code, which is the
        // stub's condition.
        AppUpdateClient.storeVersionCode = 7;
        activity.checkUpdate();
        idle(0);
        assertEquals("Version 7 is available.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void playerFailureBeforeInitRunsInitAgainAndOfflineRetriesLater() throws Exception {
        launch();
        // With init cleared, the players stub fails with 7018, and the activity is expected to run
        // init again.
        JosAppsClient.initialized = false;
        activity.getCurrentPlayer();
        idle(0);
        assertTrue(JosAppsClient.initialized);

        new AccountAuthResult().fromJson(String.format(RESULT, 0));
        // Offline makes the players stub fail with code 7.
        PlayersClientImpl.offline = true;
        activity.getCurrentPlayer();
        ShadowLooper looper = shadowOf(getMainLooper());
        // The loop stops after 100 tasks, so a retry posted with no delay leaves the looper busy
        // and fails the assert instead of hanging.
        for (int i = 0; i < 100 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        assertTrue(looper.isIdle());
        PlayersClientImpl.offline = false;
        // Back online, the delayed retry fetches the player and reaches step 3.
        idle(3000);
        assertEquals(3, hwLoginStep());
    }

    @Test
    public void noPlatformLoginNoInitOnResume() {
        // With platform login off, neither launch nor pause and resume may run JOS init.
        Config.configModel.isPlatformLogin = false;
        launch();
        controller.pause().resume();
        idle(0);
        assertFalse(JosAppsClient.initialized);
    }
}
