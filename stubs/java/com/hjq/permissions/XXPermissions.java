/*
 * Stand-in for XXPermissions of the XXPermissions library, which no registry here serves: only
 * the members the app calls, written for this app on the platform's permission check and request.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Collects permissions with {@link #permission(String)} and asks for the ones not yet granted.
 * Granted ones are checked with ContextCompat.checkSelfPermission; the others are requested with
 * ActivityCompat.requestPermissions, through the activity's result registry so that the answer
 * comes back to the callback.
 */
public final class XXPermissions {

    private static final AtomicInteger nextKey = new AtomicInteger();
    private static final int REQUEST_CODE = 0x5A5A;

    private final Context context;
    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(null, fragment);
    }

    public XXPermissions permission(String permission) {
        if (permission != null && !permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    /**
     * When everything is granted already, onGranted(all, true) is called at once. Otherwise the
     * missing permissions are requested; afterwards onGranted(granted, false) reports a partial
     * grant and onDenied(refused, doNotAskAgain) the refusal. Without an activity to ask from,
     * the missing permissions are reported as refused.
     */
    public void request(OnPermissionCallback callback) {
        Context base = fragment != null ? fragment.getContext() : context;
        Activity activity = fragment != null ? fragment.getActivity() : findActivity(context);
        List<String> asked = new ArrayList<>(permissions);
        List<String> missing = new ArrayList<>();
        for (String permission : asked) {
            if (base == null || !isGranted(base, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(asked, true);
            return;
        }
        if (activity == null) {
            report(null, asked, missing, callback);
            return;
        }
        String[] request = missing.toArray(new String[0]);
        // Only a ComponentActivity gets an answer in this stub. With a plain activity the callback
        // is never called, whereas the library asks through a hidden fragment that answers for any
        // activity.
        if (activity instanceof ComponentActivity) {
            String key = "XXPermissions#" + nextKey.incrementAndGet();
            // The launcher is registered without a lifecycle, so it is unregistered by hand once
            // the answer has arrived.
            final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String[]> permissionLauncher = ((ComponentActivity) activity)
                    .getActivityResultRegistry()
                    .register(key, new ActivityResultContracts.RequestMultiplePermissions(),
                            (Map<String, Boolean> result) -> {
                                launcher[0].unregister();
                                List<String> refused = new ArrayList<>();
                                for (String permission : missing) {
                                    if (!Boolean.TRUE.equals(result.get(permission))
                                            && !isGranted(activity, permission)) {
                                        refused.add(permission);
                                    }
                                }
                                report(activity, asked, refused, callback);
                            });
            launcher[0] = permissionLauncher;
            // The registry hands the request to ActivityCompat.requestPermissions.
            permissionLauncher.launch(request);
        } else {
            // A plain activity gets its answer in its own onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, request, REQUEST_CODE);
        }
    }

    /** True when every one of the permissions is granted. */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Opens the system's settings page of this app, where permissions are granted by hand. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void report(Activity activity, List<String> asked, List<String> refused,
                               OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>(asked);
        granted.removeAll(refused);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, refused.isEmpty());
        }
        if (refused.isEmpty()) {
            return;
        }
        // After a refusal the system offers a rationale unless it will not ask again.
        boolean doNotAskAgain = false;
        if (activity != null) {
            for (String permission : refused) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    doNotAskAgain = true;
                    break;
                }
            }
        }
        callback.onDenied(refused, doNotAskAgain);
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
}
