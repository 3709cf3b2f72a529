/*
 * Wraps one interstitial ad that is loaded on demand and reloaded after each close. showAd shows
 * it only when it is already loaded and otherwise just starts a load, so a first showAd can show
 * nothing. The callback hears each close before the reload begins.
 */
package com.lanmevik.ovsdk.ad;

import android.app.Activity;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;
import com.lanmevik.ovsdk.util.YLogUtil;

public class InterstitialAdHelper {
    public static class Callback {
        public void onClose() {
        }
    }

    private final Activity activity;
    private final InterstitialAd interstitialAd;
    /**
     * A no-op default, so the close listener can call it even if setCallback was never called.
     */
    private Callback callback = new Callback();

    public InterstitialAdHelper(Activity activity) {
        this.activity = activity;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                callback.onClose();
                loadAd();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void loadAd() {
        interstitialAd.loadAd(new AdParam.Builder().build());
    }

    /** Shows the loaded interstitial, or else loads one. */
    public void showAd() {
        if (interstitialAd.isLoaded()) {
            YLogUtil.i("interstitial shown");
            interstitialAd.show(activity);
        } else {
            loadAd();
        }
    }
}
