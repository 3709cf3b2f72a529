// HMS stand-in: what the store knows of a newer version.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    private final int oldVersionCode_;
    private final int versionCode_;

    public ApkUpgradeInfo(int oldVersionCode, int versionCode) {
        oldVersionCode_ = oldVersionCode;
        versionCode_ = versionCode;
    }

    /** 0: an update can be installed. */
    public int getState_() {
        return 0;
    }

    public int getOldVersionCode_() {
        return oldVersionCode_;
    }

    public int getVersionCode_() {
        return versionCode_;
    }
}
