// HMS stand-in: hands out the account service of a stand-in device
// with HMS Core, on which no HUAWEI ID is signed in until a sign-in page result says so.
package com.huawei.hms.support.account;

import android.app.Activity;

import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    /** The HUAWEI ID signed in on the stand-in device, or null. */
    public static AuthAccount signedInAccount;

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }
}
