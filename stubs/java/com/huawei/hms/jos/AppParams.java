// HMS stand-in: JOS init parameters. The stand-in device runs no
// anti-addiction checks, so it keeps neither.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
    public AppParams(AccountAuthParams authParams, AntiAddictionCallback callback) {
    }
}
