// HMS stand-in: the update check against a stand-in store, which holds
// no newer version unless storeVersionCode is set above the app's version code.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public static int storeVersionCode;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        int versionCode;
        try {
            versionCode = (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            callBack.onUpdateStoreError(-1);
            return;
        }
        Intent intent = new Intent();
        if (storeVersionCode > versionCode) {
            intent.putExtra("updatesdk_update_info", new ApkUpgradeInfo(versionCode, storeVersionCode));
        }
        new Handler(Looper.getMainLooper()).post(() -> callBack.onUpdateInfo(intent));
    }

    /**
     * The mustUpdate argument is ignored here, so this is always a plain, dismissable alert. In
     * HMS, true asks for a forced-update dialog.
     */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean mustUpdate) {
        new AlertDialog.Builder(context)
                .setTitle("New version")
                .setMessage("Version " + info.getVersionCode_() + " is available.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
