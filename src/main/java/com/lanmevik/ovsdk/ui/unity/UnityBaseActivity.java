/*
 * Base Unity activity that wires Huawei game sign-in, analytics and several ad helpers around the
 * Unity player, and gives subclasses and the game calls for ads, dialogs and overlay buttons.
 * onCreate fetches the remote ConfigModel once into the static Config.configModel, or uses an
 * empty model when the fetch fails. In both cases it then runs initAD, which starts platform init
 * when the config asks for login, adds ad containers to the decor root view and builds the ad
 * helpers. Login runs in stages: init, then silent sign-in, then the interactive sign-in page if
 * that fails, then a fetch of the current player; hwLoginStep and isLogining track the progress.
 * Each ad show is gated by rate values from the config, and onStart opens a splash activity when
 * the app comes back from the background. Results go back to the game through UnitySendMessage.
 */
package com.lanmevik.ovsdk.ui.unity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmevik.ovsdk.IRewardVideoCallback;
import com.lanmevik.ovsdk.R;
import com.lanmevik.ovsdk.ad.BannerAdHelper;
import com.lanmevik.ovsdk.ad.InitHelper;
import com.lanmevik.ovsdk.ad.InterstitialAdHelper;
import com.lanmevik.ovsdk.ad.NativeBannerAdHelper;
import com.lanmevik.ovsdk.ad.PopAdHelper;
import com.lanmevik.ovsdk.ad.RewardedVideoAdHelper;
import com.lanmevik.ovsdk.http.ConfigApi;
import com.lanmevik.ovsdk.http.ConfigModel;
import com.lanmevik.ovsdk.huawei.SignInCenter;
import com.lanmevik.ovsdk.huawei.hwEvent;
import com.lanmevik.ovsdk.ui.DialogHelper;
import com.lanmevik.ovsdk.ui.splash.OtherPorSplashActivity;
import com.lanmevik.ovsdk.util.Config;
import com.lanmevik.ovsdk.util.NetworkUtil;
import com.lanmevik.ovsdk.util.RateUtil;
import com.lanmevik.ovsdk.util.ThreadUtils;
import com.lanmevik.ovsdk.util.YLogUtil;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * Abstract, so a concrete subclass is the activity that actually runs; the protected methods below
 * are the hooks it uses.
 */
public   abstract class UnityBaseActivity extends UnityPlayerActivity {

    private FrameLayout mBannerTopContainer;
    private FrameLayout mBannerBottomContainer;
    /**
     * Overlay buttons made by createBtn on the decor root; each stays null while it is not shown,
     * and the show methods rely on that to avoid adding a second copy.
     */
    private ImageView btnLogout;
    private ImageView btnFeedback;
    private ImageView btnMoreGame;
    private ImageView btnAgeRemind;
    private ProgressDialog progressDialog;

    /**
     * The ad helpers are built by initAD's load methods, so they are null until the config has
     * arrived and initAD has run.
     */
    private BannerAdHelper bannerAdHelper;
    private RewardedVideoAdHelper rewardedVideoAdHelper;
    private InterstitialAdHelper interstitialAdHelper;
    private PopAdHelper popAdHelper;
    /**
     * Container centred on the decor root that PopAdHelper draws pop ads into.
     */
    FrameLayout mNativeContainer;
    private NativeBannerAdHelper nativeBannerAdHelper;
    private FrameLayout mNativeBannerContainer;

    /**
     * Static, so it is shared by every instance; it may be null and is checked at the moment a
     * reward is granted, so it can be set after the ad has loaded.
     */
    public static IRewardVideoCallback iRewardVideoCallback;
    /**
     * Written by showRewardVideo only when a reward ad is actually shown, so it records the type
     * of the most recent ad shown.
     */
    public  int rewardType = 0;

    //***********************华为**********************//
    private static final int SIGN_IN_INTENT = 3000;
    private HuaweiIdAuthParams mAuthParam;
    private boolean hasInit = false; //记录初始化
    private boolean isLogining = false;//记录登录
    private int hwLoginStep = 0;
    private HuaweiIdAuthService mAuthManager;
    //***********************华为截止**********************//

    public AccountAuthParams getHuaweiIdParams() {
        // A new params object is built on each call from the default game auth request; silent
        // sign-in and the sign-in page both use it.
        return new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
                .createParams();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY",
                "HUAWEI", UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        hwEvent.getInstance().initOCPX(this);
        // Config.configModel is static and outlives this activity, so the network fetch happens
        // only while it is still null. Both callbacks end in initAD, and on failure an empty
        // ConfigModel takes its place, so initAD is not reached with a null model from this path.
        if (Config.configModel==null){
            ConfigApi.getAppConfig(this, "10247", "1005", Config.VERSION, new ConfigApi.Listener() {
                @Override
                public void onSuccess(ConfigModel configModel) {
                    Config.configModel = configModel;
                    initAD();
                }
                @Override
                public void onFail() {
                    Config.configModel = new ConfigModel();
                    initAD();
                }
            });
        }else {
            initAD();
        }
    }

    /**
     * Asks the update client for a newer version; the reply goes to UpdateCallBack, which shows a
     * dialog only when an upgrade record comes back.
     */
    public void checkUpdate() {
        YLogUtil.i("checkUpdate");
        JosApps.getAppUpdateClient(this).checkAppUpdate(this, new UpdateCallBack(this));
    }

    /**
     * Initialises the game SDK with an anti-addiction callback. On success it sets hasInit, shows
     * the float window and starts silent sign-in. On failure, two specific status codes make init
     * run again at once, and this repeats for as long as those codes come back; any other failure
     * is only logged. checkUpdate starts alongside init and does not wait for it to finish.
     */
    public void init() {

        YLogUtil.i("init");
        JosAppsClient josAppsClient = JosApps.getJosAppsClient(this);
        ResourceLoaderUtil.setmContext(this);
        josAppsClient.init(new AppParams(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                // Ends the whole process when the anti-addiction check calls for an exit.
                System.exit(0);
            }
        })).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                YLogUtil.i("init success");

                hasInit = true;
                YLogUtil.i("showFloatWindowNewWay111");
                // hasInit is already true here, so showFloatWindowNewWay only shows the window and
                // does not start init again.
                showFloatWindowNewWay();
                signIn();
                // hwLoginStep records progress: 1 after init, 2 after sign-in, 3 once the player is
                // fetched. onResume refreshes the player only while it is 2.
                hwLoginStep = 1;
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

                YLogUtil.i("addOnFailureListener" + e.getMessage());
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    YLogUtil.i("apiException.getStatusCode()" + apiException.getStatusCode());
                    YLogUtil.i("apiException.getMessage()" + apiException.getMessage());
                    int statusCode = apiException.getStatusCode();
                    if (statusCode == 7401) {
                        YLogUtil.i("has reject the protocol");
                        init();
                    }

                    if (statusCode == 907135003) {
                        YLogUtil.i("init statusCode=" + statusCode);
                        init();
                    }

                }

            }
        });

        checkUpdate();
    }

    /**
     * Static nested class that holds the activity passed in. Only onUpdateInfo acts on the result;
     * the other three callbacks only log.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {
        private UnityBaseActivity apiActivity;

        private UpdateCallBack(UnityBaseActivity apiActivity) {
            this.apiActivity = apiActivity;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                // The update service puts its result under this extra. Anything that is not an
                // ApkUpgradeInfo, null included, is logged as a failed check and no dialog is
                // shown.
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    YLogUtil.i("check update success");
                    AppUpdateClient appsClient = JosApps.getAppUpdateClient(apiActivity);
                    ApkUpgradeInfo upgradeInfo = (ApkUpgradeInfo) info;
                    YLogUtil.e("------ApkUpgradeInfo---" + " State:" + upgradeInfo.getState_() + " OldVersionCode:"+upgradeInfo.getOldVersionCode_()+"  VersionCode:" + upgradeInfo.getVersionCode_());
                    appsClient.showUpdateDialog(apiActivity, upgradeInfo, false);
                }
                else {
                    YLogUtil.i("check update failed");
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {

            YLogUtil.w("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
            YLogUtil.i("check update failed");
        }

        @Override
        public void onMarketStoreError(int responseCode) {
            YLogUtil.i("check update failed");
        }

        @Override
        public void onUpdateStoreError(int responseCode) {

            YLogUtil.i("check update failed");
        }
    }

    /**
     * Fetches the signed-in player. On success hwLoginStep becomes 3, which stops onResume from
     * fetching again.
     */
    public void getCurrentPlayer() {

        Task<Player> playerTask = Games.getPlayersClient(this).getCurrentPlayer();
        playerTask.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player result) {
                hwLoginStep = 3;

                result.getDisplayName();
                result.getPlayerId();
                result.getLevel();
                result.getSignTs();
                result.getPlayerSign();
            }


        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

                // A failure that is not an ApiException is dropped without a retry. Otherwise, the
                // delayed retry below repeats every 3000 ms for as long as the failure persists.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int statusCode = apiException.getStatusCode();

                    // 7400 / 7018: initialize again, any other code: retry after 3 s
                    if (7400 == statusCode || 7018 == statusCode) {
                        init();
                    } else {
                        //重试
                        ThreadUtils.runOnUiThreadDelayed(UnityBaseActivity.this::getCurrentPlayer, 3000);
                    }

                }
            }
        });
    }


    private void showFloatWindowNewWay(){

        // Calling this before init has succeeded starts init when the config allows platform
        // login, and the float window is still requested right away. init's success handler calls
        // this method again once hasInit is true.
        if (!hasInit && Config.configModel != null && Config.configModel.isPlatformLogin){
            YLogUtil.i("showFloatWindowNewWay init");
            init();
        }
        YLogUtil.i("showFloatWindowNewWay");
        // Runs on every call, including each onResume, whether or not init has finished.
        Games.getBuoyClient(this).showFloatWindow();
    }
    /**
     * Called from onPause, so the float window is hidden while the activity is in the background
     * and shown again by onResume.
     */
    private void hideFloatWindowNewWay(){

        YLogUtil.i("hideFloatWindowNewWay");
        Games.getBuoyClient(this).hideFloatWindow();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        YLogUtil.i("登录回调" + requestCode);
        // Only the sign-in page started by signInNewWay is handled; any other request code is just
        // logged.
        if (SIGN_IN_INTENT == requestCode) {
            handleSignInResult(data);
        } else {
            YLogUtil.i("unknown requestCode in onActivityResult");
        }
    }
    AlertDialog loginDialog ;
    /**
     * Shown when the sign-in page returns a non-zero status. Back and outside touches can't close
     * it, so the user must either retry sign-in or quit, which ends the process.
     */
    private void showLoginDialog(){

        View         customView =   LayoutInflater.from(this).inflate(R.layout.activity_login,null);
        loginDialog = new   AlertDialog.Builder(this).create();
        ImageView loginBtn = customView.findViewById(R.id.ivLogin);
        TextView quit = customView.findViewById(R.id.tvquit);
        loginBtn.setOnClickListener(v -> {
            signIn();
            loginDialog.dismiss();
        });

        quit.setOnClickListener(v -> { System.exit(0);});

        loginDialog.setCancelable(false);
        loginDialog.setCanceledOnTouchOutside(false);
        loginDialog.show();

        // The content view is set after show() so that the alert layout installed on show does not
        // replace it. A BitmapDrawable with no bitmap draws nothing, which clears the default
        // dialog background, and the window is fixed at 300 by 180 dp.
        Window window = loginDialog.getWindow();
        loginDialog.setContentView(customView);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setLayout(YLogUtil.dp2px(300),YLogUtil.dp2px(180));
    }
    /**
     * Time of the last splash or sign-in start. onStart opens a home splash only when more than
     * mADInterval (3000 ms) has passed since this time.
     */
    long mLastADTime = System.currentTimeMillis();
    long mADInterval = 3000;
    /**
     * 开始登录
     */
    public void signIn() {
        // The timestamp is refreshed even when a sign-in is already running, so any call pushes
        // back the next home splash by 3000 ms.
        mLastADTime  =   System.currentTimeMillis();
        // isLogining stops sign-ins from overlapping. It is cleared on success and when the
        // failure is an ApiException.
        if (isLogining){
            return;
        }

        YLogUtil.i("begin login and current hasInit=" + hasInit);
        isLogining = true;
        // Silent sign-in reuses an earlier authorisation without showing any UI; an ApiException
        // failure falls back to the interactive sign-in page.
        Task<AuthAccount> task = AccountAuthManager.getService(this, getHuaweiIdParams()).silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                YLogUtil.i("signIn success");
                YLogUtil.i("display:" + authAccount.getDisplayName() );
                SignInCenter.get().updateAuthAccount(authAccount);

                // The player fetch is started before hwLoginStep is set to 2, but its result
                // arrives later in a separate callback, so its success then moves the step on to
                // 3.
                getCurrentPlayer();
                Games.getPlayersClient(UnityBaseActivity.this).getGamePlayer();
                hwLoginStep = 2;
                isLogining = false;
            }
        }).addOnFailureListener(new OnFailureListener() {

            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    YLogUtil.i("signIn failed:" + apiException.getStatusCode());
                    YLogUtil.i("start getSignInIntent");
                    //获取授权登录页面的Intent，弹出授权登录页面
                    signInNewWay();
                    isLogining = false;
                }
            }
        });

    }
    /**
     * Opens the interactive sign-in page, whose result comes back to onActivityResult as
     * SIGN_IN_INTENT. Clearing isRealBackHome and resetting the timestamp mean that leaving for
     * this page and coming back does not open a home splash.
     */
    public void signInNewWay() {
        YLogUtil.i("signInNewWay");
        isRealBackHome = false;
        mLastADTime  =   System.currentTimeMillis();
        Intent intent = AccountAuthManager.getService(this, getHuaweiIdParams()).getSignInIntent();
        startActivityForResult(intent, SIGN_IN_INTENT);
    }
    /**
     * Reads the result JSON from the HUAWEIID_SIGNIN_RESULT extra; a null intent or an empty
     * string returns without any UI. Status 0 stores the account and fetches the player, and any
     * other status shows the login dialog. This path never sets hwLoginStep to 2, so onResume's
     * player refetch does not apply after it.
     */
    private void handleSignInResult(Intent data) {
        if (null == data) {
            YLogUtil.i("signIn inetnt is null");
            return;
        }
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            YLogUtil.i("SignIn result is empty");
            return;
        }
        try {
            AccountAuthResult signInResult = new AccountAuthResult().fromJson(jsonSignInResult);
            if (0 == signInResult.getStatus().getStatusCode()) {
                YLogUtil.i("Sign in success.");
                YLogUtil.i("Sign in result: " + signInResult.toJson());
                SignInCenter.get().updateAuthAccount(signInResult.getAccount());
                getCurrentPlayer();
            } else {
                YLogUtil.i("Sign in failed: " + signInResult.getStatus().getStatusCode());
                showLoginDialog();
            }

        } catch (JSONException e) {
            YLogUtil.i("Failed to convert json from signInResult.");
        }
    }

    //**********************华为截止**********************//
    public void initAD() {

        // Expects Config.configModel to be set already; onCreate sets it on every path before it
        // calls this method.
        if (Config.configModel.isPlatformLogin){
            init();
        }

        addBannerViewToContentView(Gravity.TOP);
        addBannerViewToContentView(Gravity.BOTTOM);
        if (Config.configModel == null) {
            YLogUtil.i("Config.configModel == null");
            Config.configModel = new ConfigModel();
            YLogUtil.ShowToast(this, "UnityBaseActivity Config.configModel == null");
        }

        // Order matters: loadBanner creates both banner containers again, and loadInteractionAd
        // runs after it and passes those same containers to PopAdHelper.
        loadBanner();
        loadInteractionAd();
        loadRewardVideo();
        loadFullRewardVideoAd();
        loadNativeBanner();
        // Starts the network check loop after the ad setup; it does nothing when the configured
        // interval is 0 or less.
        delayCheckNetworkState();
    }
    /**
     * Adds the button once; later calls do nothing while it exists. No click handler is attached.
     */
    protected void showAgeRemindBtn(int left,int top,int width,int height){
        if (btnAgeRemind ==null){
            btnAgeRemind = createBtn(left, top,width,height);
            btnAgeRemind.setImageResource(R.drawable.fcm);
        }
    }
    protected void hideAgeRemindBtn(){
        //1.获取 rootViewGroup对象
        ViewGroup adContainer =(ViewGroup) getWindow().getDecorView().getRootView();
        adContainer.removeView(btnAgeRemind);
        // Clearing the field lets showAgeRemindBtn create the button again later.
        btnAgeRemind = null;
    }
    /**
     * Only flags the native banner as wanted. It is shown when the next pop ad or system
     * interstitial closes, in the close callbacks set in loadInteractionAd.
     */
    protected void showNativeBannerAd(){
        NativeBannerAdHelper.isNeedShow = true;
    }
    protected void closeNativeBanner(){
        nativeBannerAdHelper.CloseAd();
    }
    /**
     * RateUtil.showAd decides by bannerRate whether to show a banner. The current banner is closed
     * first, and adTag is only logged here and passed on to the helper.
     */
    protected void showBannerAD(String adTag) {
        YLogUtil.d("ShowAdBanner " + adTag);
        if (RateUtil.showAd(Config.configModel.bannerRate)) {
            closeBanner();
            bannerAdHelper.showBannerAD(adTag);
        } else {
            YLogUtil.d("banner 概率" + Config.configModel.bannerRate);
        }
    }

    public void closeBanner() {
            bannerAdHelper.close();
    }

    /**
     * Static flag. The onStart timer sets it 3000 ms after a return to the foreground. Launching
     * the splash, the sign-in page or more games clears it, and onStart opens a home splash only
     * while it is true.
     */
    public static boolean isRealBackHome = false;
    /**
     * type is only logged. Any exception from starting the splash is logged and swallowed.
     */
    public void showSplashAD(int type) {
        try {
            YLogUtil.d("showSplashAD " + type);
            showSplashAD();
        } catch (Exception e) {
            YLogUtil.d(e.getMessage());
        }
    }

    public void showSplashAD() {
        Intent intent = new Intent(this, OtherPorSplashActivity.class);
        startActivity(intent);
        // Cleared after starting the splash, so coming back from it does not count as a return
        // from the background.
        isRealBackHome = false;
    }

    public void showInteractionAD(final int level, String tag) {
        YLogUtil.d("showInteractionAD " + level + "  " + tag);
        try {
           // interstitialDelyTime[level] is the delay in ms before the chance gates run, and a
           // level past the end of the array uses 0. For example, level 1 with delays {0, 2000}
           // waits 2000 ms. The try only covers scheduling; exceptions inside the delayed runnable
           // are not caught here.
           int delay = level < Config.configModel.interstitialDelyTime.length ? Config.configModel.interstitialDelyTime[level] : 0;
           ThreadUtils.runOnUiThreadDelayed(() -> {
               // Three chance gates are chained. The first is customizeText[level], then
               // insertRat, then systemInsertRate, which picks the system interstitial over the
               // pop ad. As with the delay, a level past the end of customizeText shows no ad.
               if(level < Config.configModel.customizeText.length && RateUtil.showAd(Config.configModel.customizeText[level])) {
                   if (RateUtil.showAd(Config.configModel.insertRat)) {
                       if (RateUtil.showAd(Config.configModel.systemInsertRate)) {
                           interstitialAdHelper.showAd();
                       } else {
                           popAdHelper.showAd();
                       }
                   } else {
                       YLogUtil.d("insert 概率" + Config.configModel.insertRat);
                   }
               }
           }, delay);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public void showRewardVideo(int type, String adname) {
        try {

            YLogUtil.d("showRewardVideo");
            // rewardRate gates the show. Any exception on this path is logged and swallowed, and
            // adname is not used.
            if (RateUtil.showAd(Config.configModel.rewardRate)) {
                // rewardType is stored only when the ad is actually shown.
                rewardType = type;
                rewardedVideoAdHelper.showAd();
            } else {
                YLogUtil.d("reward 概率" + Config.configModel.rewardRate);
            }
        } catch (Exception e) {
            YLogUtil.d(e.getMessage());
        }
    }



    public void showFullRewardVideo(int type, String adname) {
        YLogUtil.d("showFullRewardVideo");
    }


    /**
     * Creates both banner containers again, then passes them with bannerRestartTime to
     * BannerAdHelper.
     */
    private void loadBanner() {
        addBannerViewToContentView(Gravity.TOP);
        addBannerViewToContentView(Gravity.BOTTOM);
        bannerAdHelper = new BannerAdHelper(this, Config.configModel.bannerRestartTime, mBannerTopContainer, mBannerBottomContainer);
    }

    private void loadRewardVideo() {
        rewardedVideoAdHelper = new RewardedVideoAdHelper(this);
        // The reward is passed on through the static iRewardVideoCallback.
        rewardedVideoAdHelper.setCallback(new RewardedVideoAdHelper.Callback() {
            @Override
            public void onReward() {
                if (iRewardVideoCallback != null) {
                    iRewardVideoCallback.OnReward();
                }
            }
        });
        // Preloads an ad so that showRewardVideo can play it later.
        rewardedVideoAdHelper.loadAd();
    }

    private void loadNativeBanner(){
        // The native banner container is pinned to the bottom of the decor root. The helper is
        // built here but shows nothing until a close callback finds isNeedShow set.
        mNativeBannerContainer = new FrameLayout(this);
        ViewGroup adContainer =(ViewGroup) getWindow().getDecorView().getRootView();
        FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerLayoutParams.gravity=Gravity.BOTTOM;
        adContainer.addView(mNativeBannerContainer, bannerLayoutParams);
        nativeBannerAdHelper = new  NativeBannerAdHelper(this,mNativeBannerContainer);
    }

    private void loadFullRewardVideoAd() {
    }
    //-----------------------------------------
    private void loadInteractionAd() {
        //这里自建一个 广告容器
        mNativeContainer = new FrameLayout(this);
        // Adds the centred container for pop ads before PopAdHelper is given it.
        ViewGroup adContainer =(ViewGroup) getWindow().getDecorView().getRootView();
        FrameLayout.LayoutParams nativeLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nativeLayoutParams.gravity= Gravity.CENTER;
        adContainer.addView(mNativeContainer, nativeLayoutParams);

        // PopAdHelper also receives the two banner containers made by loadBanner, which ran just
        // before this.
        popAdHelper = new PopAdHelper(this, mNativeContainer, mBannerTopContainer, mBannerBottomContainer );
        interstitialAdHelper = new InterstitialAdHelper(this);
        interstitialAdHelper.loadAd();

        // Both close callbacks do the same thing: when showNativeBannerAd has set the flag, they
        // close the old native banner, show a new one and clear the flag. So each request shows
        // the native banner once.
        popAdHelper.setCallback(new PopAdHelper.PopAdCallback() {
            @Override
            public void onClose() {
                super.onClose();
                if (NativeBannerAdHelper.isNeedShow){
                    YLogUtil.i("原生广告关闭 " +  NativeBannerAdHelper.isNeedShow);
                    closeNativeBanner();
                    nativeBannerAdHelper.showAd();
                    NativeBannerAdHelper.isNeedShow = false;
                }
            }
        });

        interstitialAdHelper.setCallback(new InterstitialAdHelper.Callback(){
            @Override
            public void onClose() {
                super.onClose();
                YLogUtil.i("普通插屏关闭 " +  NativeBannerAdHelper.isNeedShow);
                if (NativeBannerAdHelper.isNeedShow){
                    closeNativeBanner();
                    nativeBannerAdHelper.showAd();
                    NativeBannerAdHelper.isNeedShow = false;
                }
            }

        });

    }

    //----------------------------------------------
    public void androidCallUnity(String value){
        try {
            // Sends value to the AndroidSdkResult method on Unity's AndroidCallUnity object.
            // Delivery is up to Unity, and any exception thrown by the call is only printed.
            UnityPlayer.UnitySendMessage("AndroidCallUnity", "AndroidSdkResult", value);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    //------网络监控-------------------
    private void delayCheckNetworkState() {
        // checkNetworkInterval is in seconds, and 0 or less turns checking off. For example, 5
        // schedules a single check after 5000 ms.
        int duration = Config.configModel.checkNetworkInterval;
        if (duration > 0) {
            new Handler().postDelayed(this::checkNetworkState, duration * 1000);
        }
    }
    /**
     * Runs a single check. When the device is online it returns without scheduling another, so
     * monitoring stops there. When offline it shows the network dialog, and a new delay starts
     * only when connected() fires.
     */
    private void checkNetworkState() {
        if (NetworkUtil.isConected(this)) {
            return;
        }
        NetworkUtil.showNetWorkDialog(this, new NetworkUtil.NetworkCallback() {
            @Override
            public void connected() {
                delayCheckNetworkState();
            }

            @Override
            public boolean disconnected() {
                return true;
            }
        });
    }
    /**
     * The dialog is made lazily and reused. show() is skipped while it is already showing, and any
     * exception from show() is printed and swallowed.
     */
    protected void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("请稍后...");
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing()) {
            try {
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void hideProgress() {
        // progressDialog is null if showProgress was never called, so there is nothing to dismiss.
        if (progressDialog == null) {
            return;
        }
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy. The helpers are null until initAD has run.
        if (timer != null) {
            timer.cancel();
        }
        // Only bannerAdHelper is null-checked; the other two helpers are built in the same initAD
        // call.
        if (bannerAdHelper != null) {
            bannerAdHelper.Destroy();
            rewardedVideoAdHelper.Destroy();
            popAdHelper.Destroy();
        }
    }

    @Override
    protected void onPause() {
        YLogUtil.d("onPause");
        // Reports the pause to analytics, pauses pop ads and hides the float window, in step with
        // onResume.
        MobclickAgent.onPause(this);
        super.onPause();
        if (popAdHelper != null) {
            popAdHelper.pause();
        }
        hideFloatWindowNewWay();
    }

    @Override
    protected void onResume() {
        YLogUtil.d("onResume");
        MobclickAgent.onResume(this);
        super.onResume();
        if (popAdHelper != null) {
            popAdHelper.resume();
        }
        YLogUtil.i("showFloatWindowNewWay222");
        // Besides showing the window, this can start init when it has not succeeded yet and the
        // config asks for platform login.
        showFloatWindowNewWay();
        // The player is refreshed only after a successful silent sign-in. Once the player has been
        // fetched, hwLoginStep becomes 3 and this stops.
        if (hwLoginStep == 2) {
            //获取玩家信息
            getCurrentPlayer();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    int interactionCount = 0;
    /**
     * False only after onStop found the process no longer in the foreground; onStart uses it to
     * detect a return from the background.
     */
    private boolean isCurrentRunningForeground = true;
    /**
     * A single timer, replaced on each return to the foreground and cancelled in onDestroy.
     */
    Timer timer;

    protected void showFloatIconAd() {
    }
    protected void moreGame() {
        // Cleared first, so the onStart check made on returning from the more-games screen shows
        // no splash unless the timer has set the flag again.
        isRealBackHome = false;
        InitHelper.moreGame();
    }

    protected void logout() {
        InitHelper.exit(this);
    }

    protected void feedback() {
        // Passes the configured contact, or an empty string when the config is missing.
        DialogHelper.showFeedbackDialog(this, Config.configModel == null ? "" : Config.configModel.contact);
    }

    protected void logoutFake() {
        // The logout button opens this dialog instead of calling logout directly.
        DialogHelper.showLogoutDialog(this);
    }

    /**
     * Like the other show*Btn methods, this returns early when the button already exists, so
     * repeated calls don't stack views; the matching hide method clears the field so the button
     * can be shown again.
     */
    protected void showFeedbackBtn( int left, int top,int width,int height) {
        if (btnFeedback != null) {
            return;
        }
        btnFeedback = createBtn( left, top,width,height);
        btnFeedback.setImageResource(R.drawable.btn_feedback);
        btnFeedback.setOnClickListener(v -> {
            feedback();
        });
    }

    /**
     * 显示更多游戏按钮
     */
    protected void showMoreGameBtn(int left, int top,int width,int height) {
        if (btnMoreGame != null) {
            return;
        }
        btnMoreGame = createBtn( left, top,width,height);
        btnMoreGame.setImageResource(R.mipmap.more);
        btnMoreGame.setOnClickListener(v -> {
            moreGame();
        });
    }

    /**
     * 显示注销按钮
     */
    protected void showLogoutBtn(int left, int top,int width,int height) {
        if (btnLogout != null) {
            return;
        }
        btnLogout = createBtn( left, top,width,height);
        btnLogout.setImageResource(R.drawable.btn_logout);
        btnLogout.setOnClickListener(v -> {
            logoutFake();
        });
    }

    protected void hideFeedBackBtn() {
        //1.获取 rootViewGroup对象
        ViewGroup adContainer =(ViewGroup) getWindow().getDecorView().getRootView();
        adContainer.removeView(btnFeedback);
        btnFeedback = null;
    }

    protected void hideMoreGameBtn() {
        //1.获取 rootViewGroup对象
        ViewGroup adContainer =(ViewGroup) getWindow().getDecorView().getRootView();
        adContainer.removeView(btnMoreGame);
        btnMoreGame = null;
    }

    /**
     * @param left   到屏幕左侧的距离
     * @param top    到屏幕上侧的距离
     * @param width  宽
     * @param height 高
     */
    private ImageView createBtn(int left, int top, int width, int height) {
        // Positions the button with margins inside the decor root, using FrameLayout.LayoutParams.
        // All four values are raw pixels, not dp.
        ImageView button = new ImageView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( width,height);
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        ViewGroup adContainer = (ViewGroup) getWindow().getDecorView().getRootView();
        adContainer.addView(button, layoutParams);
        return button;
    }

    /**
     * 确认获取奖励提示弹框
     * @param msg 提示信息
     */
    protected void rewardConfirmDialog(String msg, int type, String adname) {
        // isFastClick drops rapid repeat taps. isShowRewardDialog then chooses between asking for
        // confirmation and showing the ad at once.
        if (YLogUtil.isFastClick()) {
            return;
        }
        if (Config.configModel.isShowRewardDialog){
            ShowRewardConfirmDialog(msg,type,adname);
        }else {
            showRewardVideo(type,adname);
        }

    }
    /**
     * Confirm shows the reward video and then closes the dialog; cancel only closes it. The dialog
     * can't be dismissed any other way, and its window is set up the same way as the login
     * dialog's.
     */
    protected void ShowRewardConfirmDialog(String msg, int type, String adname) {

        View customView =   LayoutInflater.from(this).inflate(R.layout.dialog_reward,null);
        AlertDialog dialog = new   AlertDialog.Builder(this).create();

        TextView tvMsg = customView.findViewById(R.id.tvMsg);
        ImageView cancel = customView.findViewById(R.id.ivCancel);
        ImageView confirm = customView.findViewById(R.id.ivConfirm);

        cancel.setOnClickListener(v -> dialog.dismiss());

        confirm.setOnClickListener(v -> {
            showRewardVideo(type,adname);
            dialog.dismiss();

        });
        tvMsg.setText(msg);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


        Window window = dialog.getWindow();
        dialog.setContentView(customView);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setLayout(YLogUtil.dp2px(300),YLogUtil.dp2px(180));
    }

    /**
     * rewardDialogMode 0 shows nothing, and 1 uses the confirm dialog with the video. Any other
     * value shows a free dialog whose button sends "success" plus the type to Unity without
     * playing an ad; for example, type 2 sends "success2".
     */
    protected void ShowFreeRewardDialog(String msg, int type, String adname) {
        if (Config.configModel.rewardDialogMode==0){
            return;
        }
        if (Config.configModel.rewardDialogMode ==1){
            ShowRewardConfirmDialog(msg, type, adname);
            return;
        }

        View customView =   LayoutInflater.from(this).inflate(R.layout.dialog_free_reward,null);
        AlertDialog dialog = new   AlertDialog.Builder(this).create();

        TextView tvMsg = customView.findViewById(R.id.dl_free_tv_msg);
        TextView free = customView.findViewById(R.id.dl_free_tv_receive);

        free.setOnClickListener(v -> {
            androidCallUnity("success" + type);
            dialog.dismiss();
        });
        tvMsg.setText(msg);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


        Window window = dialog.getWindow();
        dialog.setContentView(customView);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setLayout(YLogUtil.dp2px(300),YLogUtil.dp2px(180));
    }
    public int[] GetCustomText() {
        // Returns the config's own array, not a copy; it holds the per-level first chance gate
        // used by showInteractionAD.
        return Config.configModel.customizeText;
    }
    /**
     * This method allows you to create and add a banner view to the content view which show advertisers.
     *
     * @param gravity Gravity.TOP or Gravity.BOTTOM
     */
    private void addBannerViewToContentView(int gravity) {


        // The left margin is 40% of the screen width in pixels; for example, 432 px on a screen
        // 1080 px wide.
        int width = getResources().getDisplayMetrics().widthPixels;
        // Each call replaces only the field for its own gravity; the container it held before
        // stays attached to the root.
        if (gravity ==Gravity.TOP)
        mBannerTopContainer = new FrameLayout(this);
        else
        mBannerBottomContainer = new FrameLayout(this);


        //1.获取 rootViewGroup对象
        ViewGroup adContainer =(ViewGroup) getWindow().getDecorView().getRootView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = gravity;
        layoutParams.leftMargin = (int)(width * 0.4f);

        if (gravity ==Gravity.TOP)
        adContainer.addView(mBannerTopContainer, layoutParams);
        else
        adContainer.addView(mBannerBottomContainer, layoutParams);
    }
    protected void hideLogoutBtn() {
        //1.获取 rootViewGroup对象
        ViewGroup adContainer =(ViewGroup) getWindow().getDecorView().getRootView();
        adContainer.removeView(btnLogout);
        btnLogout = null;
    }
    /**
     * Scans the running processes for this app's process name at foreground importance, and
     * returns false if no entry matches.
     */
    public boolean isRunningForeground() {
        ActivityManager activityManager = (ActivityManager)this.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        ApplicationInfo info = this.getApplicationInfo();
        for (ActivityManager.RunningAppProcessInfo appProcess: appProcessInfos
        ) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(info.processName)) {
                YLogUtil.e("isRunningForeGround");
                return true;
            }
        }
        YLogUtil.e("isRunningBackGround");
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // On a return from the background, a new timer sets isRealBackHome after mADInterval, but
        // the splash check below runs at once with the flag's current value. So a splash opens
        // only when the flag is already true from an earlier timer, isHomeSplash is on, and more
        // than 3000 ms have passed since mLastADTime. For example, a return at t=10000 with
        // mLastADTime 5000 and the flag true gives 5000 > 3000, so the splash opens and the flag
        // and timestamp are reset.
        if (!isCurrentRunningForeground){
            isCurrentRunningForeground = true;
            if (timer != null){
                timer.cancel();
            }
            timer  = new Timer();

            timer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    isRealBackHome = true ;
                }
            }, mADInterval);
             if (System.currentTimeMillis() - mLastADTime > mADInterval ){
                 if (isRealBackHome&&Config.configModel.isHomeSplash){
                     Intent intent = new Intent(this, OtherPorSplashActivity.class);
                     startActivity(intent);
                     isRealBackHome = false;
                     mLastADTime  =   System.currentTimeMillis();
                 }
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Records whether the process is still in the foreground after this activity stops. If
        // another activity of the app is on screen it stays true, so the next onStart skips the
        // splash logic.
        isCurrentRunningForeground = isRunningForeground();
    }

}
