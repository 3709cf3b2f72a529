/*
 * Stores the install's first activation time in the private hw_event preferences and logs it;
 * every later call only logs the stored time.
 */
package com.lanmevik.ovsdk.huawei;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanmevik.ovsdk.util.YLogUtil;

/** Records the install's activation (OCPX conversion) once. */
public class hwEvent {
    private static final hwEvent INSTANCE = new hwEvent();

    public static hwEvent getInstance() {
        return INSTANCE;
    }

    public void initOCPX(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("hw_event", Context.MODE_PRIVATE);
        long activated = prefs.getLong("activate_time", 0);
        // 0 is the default for a missing key, so it means never recorded; apply writes to disk in
        // the background.
        if (activated == 0) {
            activated = System.currentTimeMillis();
            prefs.edit().putLong("activate_time", activated).apply();
            YLogUtil.i("OCPX activation recorded at " + activated);
        } else {
            YLogUtil.i("OCPX activated at " + activated);
        }
    }
}
