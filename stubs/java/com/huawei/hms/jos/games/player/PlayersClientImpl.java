// HMS stand-in: the player of the HUAWEI ID signed in on the stand-in
// device. It fails with 7018 before JOS init, with 7400 while no ID is signed in, and with 7
// (no network) while offline.
package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

public class PlayersClientImpl {
    public static boolean offline;

    public Task<Player> getCurrentPlayer() {
        AuthAccount account = AccountAuthManager.signedInAccount;
        if (!JosAppsClient.initialized) {
            return Task.forException(new ApiException(7018));
        }
        if (offline) {
            return Task.forException(new ApiException(7));
        }
        if (account == null) {
            return Task.forException(new ApiException(7400));
        }
        int level = 1;
        String signTs = String.valueOf(System.currentTimeMillis());
        String sign = Integer.toHexString((account.getOpenId() + level + signTs).hashCode());
        return Task.forResult(new Player(account.getDisplayName(), account.getOpenId(), level, signTs, sign));
    }

    public Task<Player> getGamePlayer() {
        return getCurrentPlayer();
    }
}
