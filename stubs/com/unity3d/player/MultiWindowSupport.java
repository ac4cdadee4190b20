package com.unity3d.player;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for the Unity engine's multi-window helper. Resizable windows are allowed when the application's
 * meta-data flag "unity.allow-resizable-window" is true (default false).
 */
public class MultiWindowSupport {
    private static final String ALLOW_RESIZABLE_WINDOW = "unity.allow-resizable-window";
    private static boolean lastMultiWindowMode = false;

    public static boolean getAllowResizableWindow(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.getBoolean(ALLOW_RESIZABLE_WINDOW, false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void saveMultiWindowMode(Activity activity) {
        lastMultiWindowMode = activity.isInMultiWindowMode();
    }

    public static boolean isMultiWindowModeChangedToTrue(Activity activity) {
        return !lastMultiWindowMode && activity.isInMultiWindowMode();
    }
}
