package com.torritor.fx.sdk.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

/**
 * Part of the FX SDK's plug-in API (stand-in): reads the application's manifest meta-data and writes JSON.
 */
public class AppUtil {
    private static final Gson gson = new Gson();

    /**
     * The meta-data value as text, whatever type Android parsed it as, or the default when it is absent.
     */
    public static String getMetaData(Context context, String key, String defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? defaultValue : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
