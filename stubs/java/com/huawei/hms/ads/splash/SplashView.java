// HUAWEI Ads stand-in: a splash ad that shows as a view labelled "splash" and
// dismisses itself after SHOW_MS.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdViews;

public class SplashView extends FrameLayout {
    public static final long SHOW_MS = 3000;

    public SplashView(Context context) {
        super(context);
    }

    public void load(AdParam param, SplashAdLoadListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            addView(AdViews.label(getContext(), "splash"));
            listener.onAdLoaded();
            handler.postDelayed(listener::onAdDismissed, SHOW_MS);
        });
    }

    public static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }
}
