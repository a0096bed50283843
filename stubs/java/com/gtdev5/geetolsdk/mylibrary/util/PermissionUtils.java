// Stand-in for geetolsdk's PermissionUtils (com.gtdev5.geetolsdk.mylibrary.util): checks and requests runtime
// permissions and sorts a request's result into granted / turned down / turned down for good.
package com.gtdev5.geetolsdk.mylibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    public interface PermissionRequestSuccessCallBack {
        void onHasPermission();
    }

    public interface PermissionCheckCallBack {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestMorePermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void checkAndRequestMorePermissions(Activity activity, String[] permissions, int requestCode, PermissionRequestSuccessCallBack callBack) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) if (!checkPermission(activity, p)) denied.add(p);
        if (denied.isEmpty()) callBack.onHasPermission();
        else requestMorePermissions(activity, denied.toArray(new String[0]), requestCode);
    }

    public static void onRequestMorePermissionsResult(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        List<String> denied = new ArrayList<>();
        boolean askAgain = false;
        for (String p : permissions) {
            if (checkPermission(context, p)) continue;
            denied.add(p);
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, p)) askAgain = true;
        }
        String[] d = denied.toArray(new String[0]);
        if (denied.isEmpty()) callBack.onHasPermission();
        else if (askAgain) callBack.onUserHasAlreadyTurnedDown(d);
        else callBack.onUserHasAlreadyTurnedDownAndDontAsk(d);
    }
}
