// HMS stand-in: the sign-in page's result, as JSON such as
// {"status":{"statusCode":0},"account":{"displayName":"…","openId":"…"}}. A result with status 0
// signs its account in on the stand-in device.
package com.huawei.hms.support.account.result;

import com.huawei.hms.support.account.AccountAuthManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountAuthResult {
    private Status status;
    private AuthAccount account;

    public AccountAuthResult fromJson(String json) throws JSONException {
        JSONObject result = new JSONObject(json);
        status = new Status(result.getJSONObject("status").getInt("statusCode"));
        JSONObject accountJson = result.optJSONObject("account");
        if (accountJson != null) {
            account = new AuthAccount(accountJson.getString("displayName"), accountJson.getString("openId"));
        }
        if (status.getStatusCode() == 0) {
            AccountAuthManager.signedInAccount = account;
        }
        return this;
    }

    public String toJson() throws JSONException {
        JSONObject result = new JSONObject().put("status", new JSONObject().put("statusCode", status.getStatusCode()));
        if (account != null) {
            result.put("account", new JSONObject().put("displayName", account.getDisplayName()).put("openId", account.getOpenId()));
        }
        return result.toString();
    }

    public Status getStatus() {
        return status;
    }

    public AuthAccount getAccount() {
        return account;
    }

    public static class Status {
        private final int statusCode;

        Status(int statusCode) {
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }
}
