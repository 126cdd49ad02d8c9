// Stand-in for XXPermissions' request fragment: a headless Fragment that asks the system and reports the result.
package com.hjq.permissions;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 1025;
    private List<String> permissions;
    private OnPermissionInterceptor interceptor;
    private OnPermissionCallback callback;

    static void launch(Activity activity, List<String> permissions, OnPermissionInterceptor interceptor, OnPermissionCallback callback) {
        // Unlike XXPermissions, which can run its request from any Activity, this stub needs a
        // FragmentActivity and throws otherwise.
        if (!(activity instanceof FragmentActivity))
            throw new IllegalArgumentException("XXPermissions needs a FragmentActivity");
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) { // recreated by the system: the request died with the old screen
            detach();
            return;
        }
        Set<String> ask = new LinkedHashSet<>();
        // Every permission goes through the runtime dialog here; the library sends special ones,
        // such as overlay or all-files access, to their settings pages.
        for (String p : permissions) {
            if (!XXPermissions.isGranted(requireContext(), p)) ask.add(XXPermissions.platformName(p));
        }
        requestPermissions(ask.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissions == null) return;
        Activity activity = requireActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String p : permissions) {
            if (XXPermissions.isGranted(activity, p)) {
                granted.add(p);
            } else {
                denied.add(p);
                never |= !shouldShowRequestPermissionRationale(XXPermissions.platformName(p));
            }
        }
        if (callback != null) {
            if (denied.isEmpty()) {
                callback.onGranted(granted, true);
            } else {
                callback.onDenied(denied, never);
                if (!granted.isEmpty()) callback.onGranted(granted, false);
            }
        }
        interceptor.finishPermissionRequest(activity, permissions, false, callback);
        detach();
    }

    private void detach() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
