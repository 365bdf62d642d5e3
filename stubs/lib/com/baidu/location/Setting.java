/*
 * Part of the stand-in for Baidu location (com.baidu.location), not served by any registry: reads one setting,
 * the JVM system property of that name if set, else the key in the app's assets/settings.properties.
 */
package com.baidu.location;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

final class Setting {
    private Setting() {
    }

    static String read(Context context, String key) {
        String value = System.getProperty(key);
        if (value != null) {
            return value;
        }
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("settings.properties")) {
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            return null;
        }
        return properties.getProperty(key);
    }
}
