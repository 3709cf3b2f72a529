// HUAWEI Ads stand-in: what an ad tells its app.
package com.huawei.hms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
