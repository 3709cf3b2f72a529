// HUAWEI Ads stand-in: loads a native ad and hands it to its listener.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {
    private final NativeAdLoadedListener listener;

    public NativeAdLoader(Context context, NativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new NativeAd()));
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
