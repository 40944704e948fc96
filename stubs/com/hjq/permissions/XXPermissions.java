// Stand-in for com.hjq.permissions.XXPermissions (the library is not served here): checks through
// ContextCompat.checkSelfPermission, asks through a headless fragment (the activity's permission dialog, then the
// settings page of a permission that no dialog grants) and hands the outcome to an OnPermissionCallback.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class XXPermissions {

    private final Context context;
    private final List<IPermission> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(IPermission permission) {
        permissions.add(permission);
        return this;
    }

    public XXPermissions permissions(List<? extends IPermission> list) {
        permissions.addAll(list);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        // With no FragmentActivity reached through the context wrappers, this stub shows no dialog
        // and only reports the current grant state to the callback, whereas the library asks from
        // a plain activity too.
        if (!(activity instanceof FragmentActivity) || isGrantedPermissions(context, permissions)) {
            deliver(context, permissions, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    public static boolean isGrantedPermissions(Context context, List<? extends IPermission> list) {
        for (IPermission permission : list) {
            if (!permission.isGrantedPermission(context)) {
                return false;
            }
        }
        return true;
    }

    /** True if one of them is denied and the system will no longer show its dialog. */
    public static boolean isDoNotAskAgainPermissions(Activity activity, List<? extends IPermission> list) {
        for (IPermission permission : list) {
            if (permission.getPermissionSettingIntent(activity) == null && !permission.isGrantedPermission(activity)
                    && !activity.shouldShowRequestPermissionRationale(permission.getPermissionName())) {
                return true;
            }
        }
        return false;
    }

    /** Opens the settings page where the user grants them: the page of a single settings permission, else the app's details. */
    public static void startPermissionActivity(Context context, List<? extends IPermission> list) {
        Intent intent = list.size() == 1 ? list.get(0).getPermissionSettingIntent(context) : null;
        if (intent == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        }
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static void deliver(Context context, List<IPermission> list, OnPermissionCallback callback) {
        List<IPermission> granted = new ArrayList<>();
        List<IPermission> denied = new ArrayList<>();
        for (IPermission permission : list) {
            (permission.isGrantedPermission(context) ? granted : denied).add(permission);
        }
        if (callback != null) {
            callback.onResult(granted, denied);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Asks for the runtime permissions first, then opens the settings page of each settings permission still denied. */
    public static final class RequestFragment extends Fragment {
        List<IPermission> permissions = new ArrayList<>();
        OnPermissionCallback callback;
        private final ActivityResultLauncher<String[]> runtimeLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> next());
        private final ActivityResultLauncher<Intent> settingsLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> next());
        private boolean runtimeAsked;
        private final Set<IPermission> opened = new HashSet<>();

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            next();
        }

        private void next() {
            if (!runtimeAsked) {
                runtimeAsked = true;
                // Every runtime permission still denied goes into one system request here,
                // background location included, whereas the library asks for background location
                // on its own after the foreground ones.
                List<String> names = new ArrayList<>();
                for (IPermission permission : permissions) {
                    if (permission.getPermissionSettingIntent(requireContext()) == null && !permission.isGrantedPermission(requireContext())) {
                        names.add(permission.getPermissionName());
                    }
                }
                if (!names.isEmpty()) {
                    runtimeLauncher.launch(names.toArray(new String[0]));
                    return;
                }
            }
            for (IPermission permission : permissions) {
                Intent intent = permission.getPermissionSettingIntent(requireContext());
                if (intent != null && !permission.isGrantedPermission(requireContext()) && opened.add(permission)) {
                    settingsLauncher.launch(intent);
                    return;
                }
            }
            finish();
        }

        private void finish() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            deliver(requireContext(), permissions, callback);
        }
    }
}
