package com.lanmevik.ovsdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    public interface NetworkCallback {
        void connected();

        /** Called on retry while still offline; the dialog stays while this returns true. */
        boolean disconnected();
    }

    /**
     * Offline when no active network is reported, or when it is reported but not connected.
     */
    public static boolean isConected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showNetWorkDialog(Activity activity, NetworkCallback callback) {
        // Not cancelable, so only the retry handler can close the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("网络连接失败，请检查网络后重试")
                .setPositiveButton("重试", null)
                .setCancelable(false)
                .show();
        // Set after show(), so that a tap does not dismiss the dialog by itself.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (isConected(activity)) {
                // Dismissed before connected() is called.
                dialog.dismiss();
                callback.connected();
            } else if (!callback.disconnected()) {
                dialog.dismiss();
            }
        });
    }
}
