// HUAWEI Ads stand-in: a banner that shows as a view labelled "banner".
package com.huawei.hms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    private AdListener listener = new AdListener();
    private int loads;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            addView(AdViews.label(getContext(), "banner " + ++loads));
            listener.onAdLoaded();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
