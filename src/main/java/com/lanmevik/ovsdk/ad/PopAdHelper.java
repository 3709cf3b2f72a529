/*
 * A native-ad helper whose ad hides the top and bottom banner containers while it shows, and
 * restores them when the ad is dismissed. After restoring them, it tells its callback. pause and
 * resume forward to the current native ad when there is one, and Destroy removes it.
 */
package com.lanmevik.ovsdk.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/** A native ad in the centre container; the banners are hidden while it shows. */
public class PopAdHelper extends NativeBannerAdHelper {
    public static class PopAdCallback {
        public void onClose() {
        }
    }

    private final FrameLayout topContainer;
    private final FrameLayout bottomContainer;
    /**
     * A no-op default, so onClose works before setCallback is called.
     */
    private PopAdCallback callback = new PopAdCallback();

    public PopAdHelper(Activity activity, FrameLayout container, FrameLayout topContainer, FrameLayout bottomContainer) {
        super(activity, container);
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
    }

    public void setCallback(PopAdCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onShow() {
        topContainer.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onClose() {
        // Removes and destroys the ad before the banners return and the callback runs, so the
        // callback sees no pop ad held.
        super.onClose();
        topContainer.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.VISIBLE);
        callback.onClose();
    }

    public void pause() {
        if (nativeAd != null) {
            nativeAd.pause();
        }
    }

    public void resume() {
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    public void Destroy() {
        CloseAd();
    }
}
