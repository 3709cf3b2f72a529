// HMS stand-in: hands out the games clients. The buoy client shows
// the HMS float window as a small view on the activity.
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hms.jos.games.player.PlayersClientImpl;

public class Games {
    public static BuoyClient getBuoyClient(Activity activity) {
        return new BuoyClient(activity);
    }

    public static PlayersClientImpl getPlayersClient(Activity activity) {
        return new PlayersClientImpl();
    }

    public static class BuoyClient {
        public static final String TAG = "hms_buoy";
        private final ViewGroup decor;

        BuoyClient(Activity activity) {
            decor = (ViewGroup) activity.getWindow().getDecorView();
        }

        public void showFloatWindow() {
            if (decor.findViewWithTag(TAG) == null) {
                TextView buoy = new TextView(decor.getContext());
                buoy.setText("HMS");
                buoy.setTag(TAG);
                decor.addView(buoy);
            }
        }

        public void hideFloatWindow() {
            decor.removeView(decor.findViewWithTag(TAG));
        }
    }
}
