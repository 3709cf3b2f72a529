// Stand-in for Umeng's session analytics (no analytics service here): it logs each resume and pause.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onResume(Context context) {
        Log.i("Umeng", "session resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i("Umeng", "session pause " + context.getClass().getSimpleName());
    }
}
