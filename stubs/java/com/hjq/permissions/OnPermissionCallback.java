/*
 * Stand-in for OnPermissionCallback of the XXPermissions library, which no registry here serves:
 * only the members the app uses, written for this app.
 */
package com.hjq.permissions;

import java.util.List;

/** The outcome of {@link XXPermissions#request(OnPermissionCallback)}. */
public interface OnPermissionCallback {

    /**
     * Called with the permissions that are granted; allGranted tells whether that is every
     * permission asked for.
     */
    void onGranted(List<String> permissions, boolean allGranted);

    /**
     * Called with the permissions that were refused; doNotAskAgain is true when the system will
     * not ask for one of them again, so only the app's settings page can grant it.
     */
    void onDenied(List<String> permissions, boolean doNotAskAgain);
}
