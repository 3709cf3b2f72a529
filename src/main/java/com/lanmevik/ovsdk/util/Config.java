package com.lanmevik.ovsdk.util;

import com.lanmevik.ovsdk.http.ConfigModel;

/**
 * Process-wide state; the tests reset configModel before each launch.
 */
public class Config {
    public static final String VERSION = "1.0.0";
    /** The app's config from the config server, or null until it has been fetched. */
    public static ConfigModel configModel;
}
