/*
 * Static helpers for leaving the game or opening its more-games page. moreGame relies on Unity's
 * current activity being set; exit finishes the given activity and then kills the whole process.
 */
package com.lanmevik.ovsdk.ad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;

import com.lanmevik.ovsdk.R;
import com.unity3d.player.UnityPlayer;

public class InitHelper {
    /** Opens the store's more-games page. */
    public static void moreGame() {
        Activity activity = UnityPlayer.currentActivity;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.more_game_url))));
    }

    public static void exit(Activity activity) {
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
