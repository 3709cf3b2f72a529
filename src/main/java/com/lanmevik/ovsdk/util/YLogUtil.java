/*
 * Shared helpers: logging under one tag, dp-to-pixel conversion from the system display density,
 * short toasts and a one-second click debounce kept in static state.
 */
package com.lanmevik.ovsdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

public class YLogUtil {
    private static final String TAG = "ovsdk";
    private static final long FAST_CLICK_MS = 1000;
    /**
     * Starts one interval in the past, so the first isFastClick call is never treated as fast.
     */
    private static long lastClickTime = -FAST_CLICK_MS;

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static int dp2px(int dp) {
        // E.g. 10 dp at density 2.0 gives 20 px; rounding handles fractional densities.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void ShowToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** True when called again within FAST_CLICK_MS of the last call that was not. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < FAST_CLICK_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
