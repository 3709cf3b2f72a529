// HMS stand-in: where HMS loads its resources from. The stand-in has none to load.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
    public static void setmContext(Context context) {
    }
}
