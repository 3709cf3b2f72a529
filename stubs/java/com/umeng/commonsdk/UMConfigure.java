// Stand-in for Umeng's analytics set-up (no analytics service here): it logs the init.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    /**
     * pushSecret is ignored here; Umeng's init uses it for push.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("Umeng", "init " + appKey + " channel " + channel + " device " + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        // Umeng's own debug log; the stand-in's lines above always go to android.util.Log.
    }
}
