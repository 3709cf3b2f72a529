/*
 * Builds two alert dialogs. One shows the contact text with a single positive button. The other
 * asks to confirm logout, and its positive button finishes the activity and kills the process
 * through InitHelper.exit.
 */
package com.lanmevik.ovsdk.ui;

import android.app.Activity;
import android.app.AlertDialog;

import com.lanmevik.ovsdk.ad.InitHelper;

public class DialogHelper {
    public static void showFeedbackDialog(Activity activity, String contact) {
        new AlertDialog.Builder(activity)
                .setTitle("联系我们")
                .setMessage(contact)
                .setPositiveButton("确定", null)
                .show();
    }

    public static void showLogoutDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出登录吗？")
                .setPositiveButton("确定", (dialog, which) -> InitHelper.exit(activity))
                .setNegativeButton("取消", null)
                .show();
    }
}
