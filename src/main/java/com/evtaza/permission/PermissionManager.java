package com.evtaza.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports once whether all of them are granted. From an activity
 * the missing ones are requested through a fragment without a view; from any other context only
 * the current state is reported.
 */
public final class PermissionManager {

    private static final int REQUEST_CODE = 0x7e11;
    private static final String TAG = "com.evtaza.permission.PermissionManager";

    public interface OnPermissionListener {
        void onPermission(@NonNull String[] permissions, boolean granted);
    }

    private PermissionManager() {
    }

    public static void requestPermissions(@NonNull Context context, @NonNull OnPermissionListener listener,
            String... permissions) {
        List<String> missing = missingPermissions(context, permissions);
        if (missing.isEmpty()) {
            listener.onPermission(permissions, true);
            return;
        }
        if (!(context instanceof FragmentActivity) || ((FragmentActivity) context).isFinishing()) {
            listener.onPermission(permissions, false);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.missing = missing.toArray(new String[0]);
        fragment.listener = listener;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * Storage permissions are no longer granted to apps from Android 13 on (app-specific folders
     * need none), so there they count as granted.
     */
    private static List<String> missingPermissions(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                    || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission))) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    public static final class RequestFragment extends Fragment {
        String[] permissions;
        String[] missing;
        OnPermissionListener listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // Recreated by the system without its listener: nobody waits for the answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = grantResults.length == missing.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            OnPermissionListener l = listener;
            listener = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (l != null) {
                l.onPermission(permissions, granted);
            }
        }
    }
}
