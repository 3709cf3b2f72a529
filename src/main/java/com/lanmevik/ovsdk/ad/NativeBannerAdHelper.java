package com.lanmevik.ovsdk.ad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.lanmevik.ovsdk.util.YLogUtil;

/** Loads a native ad into its container; its close control removes it. */
public class NativeBannerAdHelper {
    /** Set by the game to show a native banner after the next interstitial or pop ad closes. */
    public static boolean isNeedShow;
    protected final Activity activity;
    private final FrameLayout container;
    protected NativeAd nativeAd;

    public NativeBannerAdHelper(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public void showAd() {
        new NativeAdLoader(activity, ad -> {
            // Drops any ad already shown before taking the new one, so the container holds one
            // view and the old ad is destroyed.
            CloseAd();
            nativeAd = ad;
            // The ad's own close control goes through onClose, which subclasses extend.
            ad.setDislikeAdListener(this::onClose);
            NativeView view = new NativeView(activity);
            view.setNativeAd(ad);
            container.addView(view);
            YLogUtil.i(getClass().getSimpleName() + " shown");
            onShow();
        }).loadAd(new AdParam.Builder().build());
    }

    /**
     * With no ad shown, this only empties the container.
     */
    public void CloseAd() {
        container.removeAllViews();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    /**
     * Hook run after the view is added; does nothing here.
     */
    protected void onShow() {
    }

    protected void onClose() {
        CloseAd();
    }
}
