/*
 * Requests storage-related runtime permissions through XXPermissions, choosing the permission set
 * by API level and reporting results with toasts. A SharedPreferences flag is written before any
 * request, so later calls return at once, even after a denial, until the app data is cleared. When
 * the chosen set is already granted, no dialog is shown. A permanent denial opens the app's system
 * permission settings page.
 */
package com.ixtevan.edu.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionUtil {
    /**
     * 申请权限
     */
    public static void checkPermission(Context context) {
        // Logs through android.util.Log directly, so it prints whatever the OLog switches are.
        Log.d("PermissionUtil", "SDK version:" + Build.VERSION.SDK_INT);

        // 避免多次检查同一权限
        boolean isCheck = SPUtils.getInstance().getBoolean("has_check_permission", false);
        if (isCheck) {
            return;
        }

        // Writing the flag before asking means the request is attempted at most once, whatever the
        // user answers.
        SPUtils.getInstance().put("has_check_permission", true);

        // 申请多个权限
        String[] STORAGE_OLD = new String[]{Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE};
        String[] STORAGE_NEW = new String[]{Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO, Permission.READ_MEDIA_AUDIO};

        // API 33 and above asks for the media read permissions; lower levels ask for the legacy
        // external storage pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // isGranted over the array needs all three media permissions; if any one is missing,
            // all three are requested.
            if (XXPermissions.isGranted(context, STORAGE_NEW)) {
                return;
            }

            XXPermissions.with(context)
                    .permission(Permission.READ_MEDIA_IMAGES)
                    .permission(Permission.READ_MEDIA_VIDEO)
                    .permission(Permission.READ_MEDIA_AUDIO)
                    .request(new OnPermissionCallback() {
                        // allGranted is false when only some of the requested permissions were
                        // given; that case gets the partial-success toast.
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (!allGranted) {
                                ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                                return;
                            }
                            ToastUtils.showShort("获取权限成功");
                        }

                        public void onDenied(List<String> permissions, boolean doNotAsk) {
                            // doNotAsk means the system will no longer show the dialog, so the
                            // settings page is the only way left to grant.
                            if (doNotAsk) {
                                ToastUtils.showShort("被永久拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(context, permissions);
                            } else {
                                ToastUtils.showShort("获取权限失败");
                            }
                        }
                    });
        } else {
            // Below API 33 the legacy read and write pair is checked; in this branch a full grant
            // shows no toast, only a partial grant does.
            if (XXPermissions.isGranted(context, STORAGE_OLD)) {
                return;
            }

            OLog.d("PermissionUtil", "REQUEST PERMISSIONS...");
            // 申请多个权限
            XXPermissions.with(context)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (!allGranted) {
                                ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                                return;
                            }
                        }

                        public void onDenied(List<String> permissions, boolean doNotAsk) {
                            if (doNotAsk) {
                                ToastUtils.showShort("被永久拒绝授权，请手动授予权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(context, permissions);
                            } else {
                                ToastUtils.showShort("获取权限失败");
                            }
                        }
                    });
        }
    }
}
