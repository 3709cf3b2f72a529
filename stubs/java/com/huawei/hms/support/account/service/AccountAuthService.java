// HMS stand-in: silent sign-in fails with 2002 while no HUAWEI ID is
// signed in on the stand-in device; the sign-in page's result is built by its caller.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {
    public static final String SIGN_IN_ACTION = "com.huawei.hms.account.SIGN_IN";

    public Task<AuthAccount> silentSignIn() {
        AuthAccount account = AccountAuthManager.signedInAccount;
        return account == null ? Task.forException(new ApiException(2002)) : Task.forResult(account);
    }

    public Intent getSignInIntent() {
        return new Intent(SIGN_IN_ACTION);
    }
}
