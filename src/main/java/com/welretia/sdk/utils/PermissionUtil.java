/*
 * Checks one runtime permission against the activity kept by WelretiaSDK, so WelretiaSDK.init must
 * have run. False only means a request was started; the answer reaches that activity's
 * onRequestPermissionsResult with request code 1.
 */
package com.welretia.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.welretia.sdk.WelretiaSDK;

public class PermissionUtil {

    private static final int REQUEST_CODE = 1;

    /**
     * True when the permission is granted; otherwise the activity asks for it and this gives false.
     */
    public static boolean requestPermission(String permission) {
        Activity activity = WelretiaSDK.getInstance().getActivity();
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        activity.requestPermissions(new String[]{permission}, REQUEST_CODE);
        return false;
    }
}
