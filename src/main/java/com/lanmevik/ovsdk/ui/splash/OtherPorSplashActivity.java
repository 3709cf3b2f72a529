/*
 * An activity whose whole content is a SplashView. It loads the ad in onCreate and finishes only
 * from the listener, so a load that neither fails nor is dismissed leaves it open.
 */
package com.lanmevik.ovsdk.ui.splash;

import android.app.Activity;
import android.os.Bundle;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;
import com.lanmevik.ovsdk.util.YLogUtil;

/** Shows a splash ad, and finishes when it is dismissed or fails to load. */
public class OtherPorSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashView splashView = new SplashView(this);
        setContentView(splashView);
        // A successful load only logs; the activity stays until onAdDismissed.
        splashView.load(new AdParam.Builder().build(), new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdLoaded() {
                YLogUtil.i("splash shown");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                YLogUtil.e("splash failed: " + errorCode);
                finish();
            }

            @Override
            public void onAdDismissed() {
                finish();
            }
        });
    }
}
