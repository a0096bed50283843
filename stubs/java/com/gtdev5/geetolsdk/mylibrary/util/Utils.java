// Stand-in for geetolsdk's Utils (com.gtdev5.geetolsdk.mylibrary.util): string checks, network state, app version,
// and the login info / ali-oss parameters kept in SpUtils.
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {
    public static boolean isEmpty(String s) { return s == null || s.length() == 0; }

    public static boolean isNotEmpty(String s) { return !isEmpty(s); }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static void setLoginInfo(String userId, String ukey, String headimg) {
        SpUtils.getInstance().putString("user_id", userId);
        SpUtils.getInstance().putString("ukey", ukey);
        SpUtils.getInstance().putString("headimg", headimg);
    }

    public static String getUserId() { return SpUtils.getInstance().getString("user_id"); }

    public static void setAliOssParam(String param) { SpUtils.getInstance().putString("ali_oss_param", param); }
}
