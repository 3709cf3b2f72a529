// HMS stand-in: JOS init always succeeds on the stand-in device.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;

public class JosAppsClient {
    /** Whether JOS init has run; the players client fails with 7018 before it. */
    public static boolean initialized;

    public Task<Void> init(AppParams params) {
        initialized = true;
        return Task.forResult(null);
    }
}
