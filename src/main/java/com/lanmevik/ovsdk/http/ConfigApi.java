/*
 * Fetches the app config on a new background thread from the URL in the config_url resource, with
 * app, channel and version as query parameters. It hands the result to the listener on the main
 * looper. parse fills a ConfigModel by reflection: each public field takes the JSON value under
 * its own name, and absent names keep the field's default. Any exception, non-200 status or parse
 * failure ends in onFail rather than a partial model.
 */
package com.lanmevik.ovsdk.http;

import android.content.Context;

import com.lanmevik.ovsdk.R;
import com.lanmevik.ovsdk.util.ThreadUtils;
import com.lanmevik.ovsdk.util.YLogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ConfigApi {
    public interface Listener {
        void onSuccess(ConfigModel configModel);

        void onFail();
    }

    /** Fetches the app's config off the main thread and answers the listener on the main thread. */
    public static void getAppConfig(Context context, String appId, String channelId, String version, Listener listener) {
        String url = context.getString(R.string.config_url) + "?appId=" + appId + "&channelId=" + channelId + "&version=" + version;
        new Thread(() -> {
            ConfigModel configModel = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Connect and read each give up after 5 seconds; the timeout exception lands in
                // the catch and so in onFail.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = connection.getInputStream()) {
                        configModel = parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    }
                } else {
                    YLogUtil.e("config fetch: HTTP " + connection.getResponseCode());
                }
                connection.disconnect();
            } catch (Exception e) {
                YLogUtil.e("config fetch failed: " + e);
            }
            // Copied into an effectively final local so the posted lambda can capture it.
            ConfigModel result = configModel;
            // A delay of 0 still posts, so the listener always runs on the main thread, never on
            // the fetch thread.
            ThreadUtils.runOnUiThreadDelayed(() -> {
                if (result == null) {
                    listener.onFail();
                } else {
                    YLogUtil.i("config fetched");
                    listener.onSuccess(result);
                }
            }, 0);
        }).start();
    }

    private static ConfigModel parse(String text) throws Exception {
        JSONObject json = new JSONObject(text);
        ConfigModel configModel = new ConfigModel();
        // getFields lists only public fields, including inherited ones.
        for (Field field : ConfigModel.class.getFields()) {
            String name = field.getName();
            if (!json.has(name)) {
                continue;
            }
            Class<?> type = field.getType();
            // E.g. "customizeText":[7,8] becomes new int[]{7, 8}; an element that cannot be read
            // as an int throws and fails the whole parse.
            if (type == int[].class) {
                JSONArray array = json.getJSONArray(name);
                int[] values = new int[array.length()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = array.getInt(i);
                }
                field.set(configModel, values);
            } else if (type == int.class) {
                field.setInt(configModel, json.getInt(name));
            } else if (type == boolean.class) {
                field.setBoolean(configModel, json.getBoolean(name));
            } else {
                field.set(configModel, json.getString(name));
            }
        }
        return configModel;
    }
}
