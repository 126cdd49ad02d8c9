// Stand-in for XXPermissions: checks runtime permissions, requests the missing ones through PermissionFragment, runs the interceptor.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private OnPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) permissions.add(permission);
        return this;
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * No manifest check runs here; the library, in debug builds, throws when a requested
     * permission is not declared in the manifest.
     */
    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        OnPermissionInterceptor ic = interceptor != null ? interceptor : new OnPermissionInterceptor() {
        };
        List<String> all = new ArrayList<>(permissions);
        if (isGranted(context, all)) {
            if (callback != null) callback.onGranted(all, true);
            ic.finishPermissionRequest(activity, all, true, callback);
            return;
        }
        ic.launchPermissionRequest(activity, all, callback);
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String p : permissions) {
            if (!isGranted(context, p)) return false;
        }
        return true;
    }

    /** Storage permissions no longer exist from API 33; media permissions do not exist before it. */
    static boolean isGranted(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission))) return true;
        return ContextCompat.checkSelfPermission(context, platformName(permission)) == PackageManager.PERMISSION_GRANTED;
    }

    static String platformName(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && Manifest.permission.READ_MEDIA_IMAGES.equals(permission)
                ? Manifest.permission.READ_EXTERNAL_STORAGE : permission;
    }

    /** Opens this app's system settings page, where permanently denied permissions are turned on by hand. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // The permissions argument is ignored and the app details page always opens; the library
        // picks the settings page that fits the permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalArgumentException("XXPermissions needs an Activity context");
    }
}
