// HMS stand-in: a type only; its field in UnityBaseActivity is never used.
package com.huawei.hms.support.hwid.service;

public interface HuaweiIdAuthService {
}
