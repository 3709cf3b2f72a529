// HUAWEI Ads stand-in: an interstitial that shows full-screen, labelled
// "interstitial", over the activity until its close control is tapped.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class InterstitialAd {
    private final Context context;
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
        loaded = false;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View[] ad = new View[1];
        ad[0] = AdViews.closable(context, "interstitial", () -> {
            decor.removeView(ad[0]);
            listener.onAdClosed();
        });
        decor.addView(ad[0]);
    }
}
