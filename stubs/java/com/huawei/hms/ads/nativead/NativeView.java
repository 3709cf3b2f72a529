// HUAWEI Ads stand-in: shows a native ad as a view labelled "native", whose
// close control dislikes the ad.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdViews;

public class NativeView extends FrameLayout {
    public NativeView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd ad) {
        removeAllViews();
        addView(AdViews.closable(getContext(), "native", ad::dislike));
    }
}
