package com.lanmevik.ovsdk.http;

/**
 * The app's config, as the config server sends it: each field under its own name in the JSON.
 * A new ConfigModel is the empty config that is used when the fetch fails.
 */
public class ConfigModel {
    public boolean isPlatformLogin;
    /** Seconds between banner refreshes; 0 never refreshes. */
    public int bannerRestartTime;
    /** Chances in percent. */
    public int bannerRate;
    /**
     * The tests treat these as percent chances like bannerRate: 100 lets every ad through and 0
     * none.
     */
    public int insertRat;
    public int systemInsertRate;
    public int rewardRate;
    /** Interstitial delay in ms, by level. */
    public int[] interstitialDelyTime = new int[0];
    /** Interstitial chance in percent, by level. */
    public int[] customizeText = new int[0];
    public boolean isShowRewardDialog;
    /** 0: no free-reward dialog, 1: the reward confirm dialog, 2: the free-reward dialog. */
    public int rewardDialogMode;
    /** Seconds between network checks; 0 checks never. */
    public int checkNetworkInterval;
    /**
     * Defaults to "" rather than null, so a failed fetch still leaves a string.
     */
    public String contact = "";
    public boolean isHomeSplash;
}
