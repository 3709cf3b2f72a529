/*
 * Holds the signed-in account in one shared instance; it is null until updateAuthAccount is
 * called, and each update replaces the previous account.
 */
package com.lanmevik.ovsdk.huawei;

import com.huawei.hms.support.account.result.AuthAccount;

/** Keeps the signed-in HUAWEI account. */
public class SignInCenter {
    private static final SignInCenter INSTANCE = new SignInCenter();
    private AuthAccount authAccount;

    public static SignInCenter get() {
        return INSTANCE;
    }

    public void updateAuthAccount(AuthAccount authAccount) {
        this.authAccount = authAccount;
    }

    public AuthAccount getAuthAccount() {
        return authAccount;
    }
}
