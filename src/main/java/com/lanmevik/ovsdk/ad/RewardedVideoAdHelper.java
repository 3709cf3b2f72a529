/*
 * Wraps one rewarded video ad. showAd plays it when loaded, reports each reward to the callback
 * and reloads after the video closes. When nothing is loaded, it shows a toast and starts a load
 * instead.
 */
package com.lanmevik.ovsdk.ad;

import android.app.Activity;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.RewardAd;
import com.lanmevik.ovsdk.util.YLogUtil;

public class RewardedVideoAdHelper {
    public interface Callback {
        void onReward();
    }

    private final Activity activity;
    private final RewardAd rewardAd;
    /**
     * Has no default, so setCallback must be called before a video can grant a reward.
     */
    private Callback callback;

    public RewardedVideoAdHelper(Activity activity) {
        this.activity = activity;
        rewardAd = new RewardAd(activity);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void loadAd() {
        rewardAd.loadAd(new AdParam.Builder().build());
    }

    /** Shows the loaded video; when none is loaded yet, says so and loads one. */
    public void showAd() {
        if (!rewardAd.isLoaded()) {
            YLogUtil.ShowToast(activity, "广告加载中，请稍后再试");
            loadAd();
            return;
        }
        YLogUtil.i("reward video shown");
        rewardAd.show(activity, new RewardAd.RewardAdStatusListener() {
            @Override
            public void onRewarded() {
                YLogUtil.i("reward video rewarded");
                callback.onReward();
            }

            @Override
            public void onRewardAdClosed() {
                // Reloading on close readies the next video, so the following showAd can play at
                // once.
                loadAd();
            }
        });
    }

    public void Destroy() {
        rewardAd.destroy();
    }
}
