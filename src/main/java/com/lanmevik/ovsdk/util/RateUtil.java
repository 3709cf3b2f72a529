package com.lanmevik.ovsdk.util;

import java.util.Random;

public class RateUtil {
    private static final Random RANDOM = new Random();

    /** True with the given chance in percent: 0 never, 100 always. */
    public static boolean showAd(int percent) {
        // nextInt(100) gives 0 to 99, so 30 passes on 30 of the 100 values; 0 or less never
        // passes, 100 or more always does.
        return RANDOM.nextInt(100) < percent;
    }
}
