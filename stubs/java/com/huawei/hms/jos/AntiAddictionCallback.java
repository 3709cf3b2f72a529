// HMS stand-in: the anti-addiction exit callback.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
