/*
 * Reads this app's own package info from the PackageManager and the device model from Build. info
 * returns null when the lookup fails, and the version getters turn that into 0 or "" instead.
 */
package com.garteza.baselib.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppInfo {

    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = info(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = info(context);
        // Also "" when the package has no versionName set.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
