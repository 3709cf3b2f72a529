/*
 * Puts one banner ad into the top or bottom container. When restartTime is positive, it reloads
 * that same banner every restartTime seconds through a main-looper handler until close is called.
 * close stops the refresh loop and empties both containers. Destroy does the same and then
 * destroys the last banner created.
 */
package com.lanmevik.ovsdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerView;
import com.lanmevik.ovsdk.util.YLogUtil;

public class BannerAdHelper {
    private final Activity activity;
    private final int restartTime;
    private final FrameLayout topContainer;
    private final FrameLayout bottomContainer;
    /**
     * Bound to the main looper, so refresh and its reposts always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerView bannerView;
    /**
     * Reloads whichever banner was created last and reposts itself, so the loop runs until close
     * removes it; e.g. restartTime 30 reloads every 30000 ms.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            bannerView.loadAd(new AdParam.Builder().build());
            handler.postDelayed(this, restartTime * 1000L);
        }
    };

    /** @param restartTime seconds between refreshes; 0 never refreshes */
    public BannerAdHelper(Activity activity, int restartTime, FrameLayout topContainer, FrameLayout bottomContainer) {
        this.activity = activity;
        this.restartTime = restartTime;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
    }

    /** Shows a banner in the top container for the tag "top", else in the bottom one. */
    public void showBannerAD(String tag) {
        bannerView = new BannerView(activity);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                YLogUtil.i("banner loaded " + tag);
            }
        });
        ("top".equals(tag) ? topContainer : bottomContainer).addView(bannerView);
        bannerView.loadAd(new AdParam.Builder().build());
        // A zero or negative restartTime posts no refresh, so the banner loads just once.
        if (restartTime > 0) {
            handler.postDelayed(refresh, restartTime * 1000L);
        }
    }

    public void close() {
        handler.removeCallbacks(refresh);
        topContainer.removeAllViews();
        bottomContainer.removeAllViews();
    }

    public void Destroy() {
        close();
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
