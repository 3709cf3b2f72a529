// HUAWEI Ads stand-in: a reward video that shows full-screen, labelled
// "reward". Once it has played for PLAY_MS on the main looper's clock it grants the reward and
// closes; its close control closes it before then, without the reward.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdViews;

public class RewardAd {
    public static final long PLAY_MS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public RewardAd(Context context) {
    }

    public void loadAd(AdParam param) {
        handler.post(() -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
        loaded = false;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View[] ad = new View[1];
        Runnable close = () -> {
            handler.removeCallbacksAndMessages(ad);
            decor.removeView(ad[0]);
            listener.onRewardAdClosed();
        };
        ad[0] = AdViews.closable(activity, "reward", close);
        decor.addView(ad[0]);
        handler.postAtTime(() -> {
            listener.onRewarded();
            close.run();
        }, ad, android.os.SystemClock.uptimeMillis() + PLAY_MS);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public static class RewardAdStatusListener {
        public void onRewarded() {
        }

        public void onRewardAdClosed() {
        }
    }
}
