// HUAWEI Ads stand-in: a loaded native ad.
package com.huawei.hms.ads.nativead;

import android.util.Log;

public class NativeAd {
    private DislikeAdListener dislikeListener = () -> { };

    public void setDislikeAdListener(DislikeAdListener listener) {
        dislikeListener = listener;
    }

    void dislike() {
        dislikeListener.onAdDisliked();
    }

    public void pause() {
        Log.i("HmsAds", "native ad paused");
    }

    public void resume() {
        Log.i("HmsAds", "native ad resumed");
    }

    public void destroy() {
        dislikeListener = () -> { };
    }

    public interface DislikeAdListener {
        void onAdDisliked();
    }
}
